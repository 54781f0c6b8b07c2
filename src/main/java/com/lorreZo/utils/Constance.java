/*
 * Holds the app's shared constants: font file names, URI prefixes and server addresses, intent
 * action strings, integer codes, and string keys. Several are read by the sibling utilities.
 * PreferencesUtils names its preference file with LOCKSCREEN_PREFERENCE, and ManagerUtils builds
 * asset, store and Facebook links from URI_ASSEST, MARK_ID and FACEBOOK. URL_VIDEO and POLICY are
 * read from JVM system properties once, when the class initializes.
 */
package com.lorreZo.utils;

import android.os.Environment;

import java.io.File;

public class Constance {

  public static final String DATA_ADS = "PHONE_X_DATA";

  /**
   * Font file names that ManagerUtils.getTypeFonts prefixes with fonts/, so each must exist in the
   * assets fonts folder, e.g. fonts/SF-Pro-Display-Thin.otf for FONTS_DEFAULT.
   */
  public static final String FONTS_DEFAULT = "SF-Pro-Display-Thin.otf";
  public static final String FONTS_BOLD = "SF-Pro-Display-Medium.otf";
  public static final String FONTS_TIME = "SF-Pro-Rounded-Thin.otf";

  public static final String URI_ASSEST = "file:///android_asset/";
  public static final String ACCOUNT_GOOGLE_PLAY = "";
  /**
   * Page id read by openMessage and pageFacebook, and each of them skips its intent when this is
   * empty.
   */
  public static final String FACEBOOK = "YOUR_FACEBOOK_PAGE_ID";
  public static final String MARK_ID = "market://details?id=";

  // The video list server, set by the url.video property; pages are URL_VIDEO + page token.
  public static final String URL_VIDEO = System.getProperty("url.video", "http://127.0.0.1:8089/");
  public static final String URL_BGR = "";
  /**
   * Like URL_VIDEO, this is read once at class initialization, so setting the system property
   * later does not change it.
   */
  public static final String POLICY = System.getProperty("url.policy", "");

  public static final String MP4 = ".mp4";
  public static final String PNG = ".png";
  // file resource
  public static final String STORAGE = Environment.getExternalStorageDirectory()
      + File.separator + "LockScreenPhoneXSNotificationOS13";

  public static final int STATE_IDLE = 0;
  public static final int STATE_RINGING = 1;

  public static final String SWIPE_LOCK = "Swipe up to open";
  public static final String SLIDE_LOCK = ">Slide to unlock";

  public static final String ACTION_CLEAN_ACTIVITY = "ACTION_CLEAN_ACTIVITY";
  public static final String OPEN_STYLE_CHANGE_LOCK = "OPEN_STYLE_CHANGE_LOCK";
  public static final String ACTION_CHANGE_LOCK = "ACTION_CHANGE_LOCK";
  /**
   * These three are platform action names and must match the system's strings exactly; the three
   * action strings above them are defined by the app.
   */
  public static final String ACTION_PHONE_STATE = "android.intent.action.PHONE_STATE";
  public static final String ACTION_VOLUME_CHANGED = "android.media.VOLUME_CHANGED_ACTION";
  public static final String ACTION_NOTIFICATION_SETTINGS = "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS";

  /**
   * Integer codes 1 to 7, each distinct so comparisons can tell them apart; a new code needs a
   * value not already used here.
   */
  public static final int KEY_SCREEN_ON = 1;
  public static final int KEY_SCREEN_OFF = 2;
  public static final int KEY_CHANGE_PATTERN = 3;
  public static final int KEY_CHANGE_PIN = 4;
  public static final int KEY_STOP_LOCK = 5;
  public static final int KEY_APPS = 6;
  public static final int KEY_LOCK_FIRST = 7;

  public static final String KEY_OPEN_APPS_LOCK = "KEY_OPEN_APPS_LOCK";

  public static final String KEY_MOBILE_APPS = "KEY_MOBILE_APPS";
  /**
   * Name of the private SharedPreferences file that PreferencesUtils.set opens; renaming it points
   * the app at a different file, so settings saved under the old name are no longer read.
   */
  public static final String LOCKSCREEN_PREFERENCE = "LockScreenLiveVideoWallpaper";

  public static final String ACTION_NOTIFICATION_POST="ACTION_NOTIFICATION_POST";
  public static final String KEY_NOTIFICATION_POST="KEY_NOTIFICATION_POST";
  public static final String ACTION_NOTIFICATION_REMOVED="ACTION_NOTIFICATION_REMOVED";
  public static final String KEY_NOTIFICATION_REMOVED="KEY_NOTIFICATION_REMOVED";

  public static final String KEY_LOCK_PIN="KEY_LOCK_PIN";
  public static final String KEY_LOCK_PATTERN="KEY_LOCK_PATTERN";
  public static final String KEY_LOCK_DEFAULT="KEY_LOCK_DEFAULT";
  public static final String KEY_SETTING_LOCK="KEY_SETTING_LOCK";
  public static final String KEY_HEADER_FRAGMENT="KEY_HEADER_FRAGMENT";


  /**
   * Inner class used as a namespace, reached as Constance.Prefe.NAME; each value equals its field
   * name, so the keys stay unique as long as the field names do.
   */
  public class Prefe {
    public static final String BGR_LOCKSCREEN = "BGR_LOCKSCREEN";
    public static final String HOUR_FORMAT = "HOUR_FORMAT";

    public static final String IS_TAKE_COLOR="IS_TAKE_COLOR";
    public static final String COLOR_PALETTE="COLOR_PALETTE";

    public static final String SPF_COLOR_HOUR="SPF_COLOR_HOUR";
    public static final String SPF_COLOR_MINUTE="SPF_COLOR_MINUTE";
    public static final String SPF_COLOR_SCALE="SPF_COLOR_SCALE";
    public static final String SPF_COLOR_SECOND="SPF_COLOR_SECOND";
    public static final String SPF_COLOR_NUMBER="SPF_COLOR_NUMBER";
    public static final String SPF_COLOR_BORDER="SPF_COLOR_BORDER";
    public static final String SPF_COLOR_BGR="SPF_COLOR_BGR";
    public static final String IS_TIME_FORMAT="IS_TIME_FORMAT";

    public static final String KEY_BGR_VIDEO="KEY_BGR_VIDEO";
    public static final String IS_ACTIVE_LOCK = "IS_ACTIVE_LOCK";
    public static final String IS_ACTIVE_PASS= "IS_ACTIVE_PASS";
    public static final String IS_ACTIVE_PATTERN= "IS_ACTIVE_PATTERN";

    public static final String IS_ACTIVE_SOUND="IS_ACTIVE_SOUND";
    public static final String IS_ACTIVE_VIBRATION="IS_ACTIVE_VIBRATION";
    public static final String SP_PATTER_LINE="SP_PATTER_LINE";
    public static final String IS_NOTIFICATION="IS_NOTIFICATION";
    public static final String IS_DOTS_PIN="IS_DOTS_PIN";

    public static final String KEY_PIN_CODE="KEY_PIN_CODE";
    public static final String KEY_PATTERN_CODE="KEY_PATTERN_CODE";
    public static final String KEY_MUSIC_PK="KEY_MUSIC_PK";
    public static final String STYLES_OPEN_LOCKSCREEN = "STYLES_OPEN_LOCKSCREEN";
      public static final String STYLES_OCLOCK="STYLES_OCLOCK";
    public static final String KEY_TIME_OUT_CONTROL="KEY_TIME_OUT_CONTROL";
    public static final String KEY_TEXT_SLIDE="KEY_TEXT_SLIDE";
    public static final String KEY_STYLE_BGR_LOCK="KEY_STYLE_BGR_LOCK";
    public static final String SP_NODE_OFF="SP_NODE_OFF";
    public static final String SP_NODE_ON="SP_NODE_ON";
    public static final String KEY_LEFT_BUTTON="KEY_LEFT_BUTTON";
    public static final String KEY_RIGHT_BUTTON="KEY_RIGHT_BUTTON";
  }
}
