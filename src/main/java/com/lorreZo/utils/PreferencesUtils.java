/*
 * Wraps one private SharedPreferences file, named by Constance.LOCKSCREEN_PREFERENCE, behind a
 * lazily created singleton. getInstance calls set on every call, but set opens the file only the
 * first time, so contexts passed later are ignored. Getters return the stored value or the given
 * default, and each setter writes one key with apply, which saves asynchronously.
 */
package com.lorreZo.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {
  public SharedPreferences preferences;

  public static PreferencesUtils instance;

  public static PreferencesUtils getInstance(Context c) {
    synchronized (PreferencesUtils.class) {
      synchronized (PreferencesUtils.class) {
        if (instance == null) {
          instance = new PreferencesUtils();
        }
        instance.set(c);
        return instance;
      }
    }
  }

  public boolean getBoolean(String key, boolean value) {
    return preferences.getBoolean(key, value);
  }

  /**
   * Both integer methods unbox their Integer argument, so passing null throws a
   * NullPointerException.
   */
  public Integer getInteger(String key, Integer value) {
    return preferences.getInt(key, value);
  }

  public String getString(String key, String value) {
    return preferences.getString(key, value);
  }

  public void set(Context c) {
    if (preferences == null) {
      preferences = c.getSharedPreferences(Constance.LOCKSCREEN_PREFERENCE, Context.MODE_PRIVATE);
    }
  }

  public void setBoolean(String keys, boolean value) {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putBoolean(keys, value);
    editor.apply();
  }

  public void setInteger(String keys, Integer value) {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putInt(keys, value);
    editor.apply();
  }

  public void setString(String keys, String value) {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putString(keys, value);
    editor.apply();
  }
}
