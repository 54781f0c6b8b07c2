/*
 * Bundles device and UI helpers around one shared Context, such as fonts, permission and network
 * checks, grid layouts, immersive mode, a ringtone player, usage queries, app and store links,
 * wallpaper, toasts, services and vibration. Callers get the lazily created singleton from
 * getInstance and must pass it a Context through set before using the instance methods, since most
 * of them use the context field without a null check. The mediaPlayer field persists between
 * calls, and initMedia and stopMedia together hold and release one player at a time. The static
 * helpers take their Context as an argument and leave this shared state untouched.
 */
package com.lorreZo.utils;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.WallpaperManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.phone.lock.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.valdesekamdem.library.mdtoast.MDToast;
import com.lorreZo.object.BgrObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class ManagerUtils {
  /**
   * Lazily created singleton that every instance method runs on; set stores the context on it.
   */
  public static ManagerUtils instance;
  public MediaPlayer mediaPlayer;
  /**
   * Shared by every caller of the singleton; each set call replaces it, so the last Context passed
   * in is the one all instance methods use.
   */
  public Context context;

  /**
   * Creates the instance on first use while holding the class lock; it never sets a context, so
   * set must be called before the instance methods.
   */
  public static ManagerUtils getInstance() {
    synchronized (ManagerUtils.class) {
      synchronized (ManagerUtils.class) {
        if (instance == null) {
          instance = new ManagerUtils();
        }
        return instance;
      }
    }
  }

  /**
   * Loads a font from the assets fonts/ folder; for example, FONTS_BOLD resolves to
   * fonts/SF-Pro-Display-Medium.otf.
   */
  public static Typeface getTypeFonts(Context context, String fontsName) {
    return Typeface.createFromAsset(context.getAssets(), "fonts/"+ fontsName);
  }

  @SuppressLint("MissingPermission")
  public static boolean isNetworkConnected(Context context) {
    ConnectivityManager cm = (ConnectivityManager) context
        .getSystemService(Context.CONNECTIVITY_SERVICE);
    // Reports a connection whenever an active network is present, and returns false if the
    // ConnectivityManager is missing.
    return cm != null && cm.getActiveNetworkInfo() != null;
  }

  /**
   * Returns true only if every permission is granted; the loop checks all of them instead of
   * stopping at the first denial, and an empty array gives true.
   */
  public static boolean isPermissionEnable(Context context, String[] permissions) {
    boolean granted = true;
    for (String p : permissions) {
      if (ContextCompat.checkSelfPermission(context, p)
          != PackageManager.PERMISSION_GRANTED) {
        granted = false;
      }
    }
    return granted;
  }

  public final String buildFacebookUrl(String profileId) {
    String facebookUrl = "https://www.facebook.com/" + profileId;
    try {
      int versionCode = context.getPackageManager()
          .getPackageInfo("com.facebook.katana", 0).versionCode;
      if (versionCode >= 3002850) {
        return "fb://page/" + profileId;
      } else {
        return "fb://facewebmodal/f?href=" + facebookUrl;
      }

    } catch (PackageManager.NameNotFoundException e) {
      return facebookUrl;
    }
  }

  /**
   * The two grid builders differ only in orientation; spanCount sets the number of rows when
   * scrolling horizontally and the number of columns when scrolling vertically.
   */
  @SuppressLint("WrongConstant")
  public GridLayoutManager getGridMngHorizontal(int spanCount) {
    GridLayoutManager manager = new GridLayoutManager(context, spanCount);
    manager.setOrientation(RecyclerView.HORIZONTAL);
    return manager;
  }

  @SuppressLint("WrongConstant")
  public GridLayoutManager getGridMngVertical(int spanCount) {
    GridLayoutManager manager = new GridLayoutManager(context, spanCount);
    manager.setOrientation(RecyclerView.VERTICAL);
    return manager;
  }

  /**
   * Enters immersive full screen, hiding the status and navigation bars while content is laid out
   * behind them; below KitKat the view is left unchanged.
   */
  public void hideSystemUI(View rootView) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
          | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
          | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
          | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
          | View.SYSTEM_UI_FLAG_IMMERSIVE
          | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
  }

  /**
   * stopMedia always leaves mediaPlayer null, so the null check always passes and each call
   * restarts the tone on a new player. If create returns null, the exception from start is caught
   * and the field stays null.
   */
  public void initMedia() {
    stopMedia();
    if (mediaPlayer == null) {
      try {
        mediaPlayer = MediaPlayer.create(context, R.raw.telephone);
        mediaPlayer.start();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Compares the fully qualified class name against every running service the ActivityManager
   * reports, and returns false if the manager is missing.
   */
  public boolean isRunningService(Class<?> clss) {
    ActivityManager manager = (ActivityManager) context.getSystemService(
        Context.ACTIVITY_SERVICE);
    if (manager == null) return false;
    for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(
        Integer.MAX_VALUE)) {
      if (clss.getName().equals(service.service.getClassName())) {
        return true;
      }
    }
    return false;
  }

  /**
   * Decides usage-stats access from the app-op mode. It returns true below Lollipop and on any
   * exception. For MODE_DEFAULT it checks the PACKAGE_USAGE_STATS permission from Marshmallow on
   * and returns true before that. Any other mode gives true only if it is MODE_ALLOWED. A null
   * AppOpsManager leaves mode at 0, which equals MODE_ALLOWED, so that case also returns true.
   */
  @SuppressLint("WrongConstant")
  public boolean isUsageaccess() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      return true;
    }

    try {
      AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
      int mode = 0;
      if (appOpsManager != null) {
        mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
            android.os.Process.myUid(), context.getPackageName());
      }

      if (mode == AppOpsManager.MODE_DEFAULT) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
            || (context.checkCallingOrSelfPermission(
            android.Manifest.permission.PACKAGE_USAGE_STATS)
            == PackageManager.PERMISSION_GRANTED);
      } else {
        return (mode == AppOpsManager.MODE_ALLOWED);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return true;
  }

  public ArrayList<BgrObject> loadImageAssest() {
    AssetManager assetManager = context.getAssets();
    ArrayList<BgrObject> backgroundObject = new ArrayList<>();
    try {
      String[] list = assetManager.list("image");
      if (list != null) {
        for (String listFile: list) {
          BgrObject bgrObject = new BgrObject(Constance.URI_ASSEST +"image/"+listFile,null);
          backgroundObject.add(bgrObject);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return backgroundObject;
  }

  /**
   * Returns the package name of the app used most recently, or null when nothing is found or a
   * query throws.
   */
  public String loadLaucherApps() {
    String lastAppName = null;
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
        UsageStatsManager usage =
            (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long time = System.currentTimeMillis();

        List<UsageStats> usageStatsList = null;
        if (usage != null) {
          // The query window covers the last 1000 * 1000 ms before now, which is 1,000,000 ms or
          // about 16.7 minutes.
          usageStatsList = usage.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 1000 * 1000, time);
        }
        if (usageStatsList != null && usageStatsList.size() > 0) {
          // Entries are keyed by last-use time so that lastKey gives the most recent app; entries
          // with the same timestamp overwrite each other, and the later one in the list wins.
          SortedMap<Long, UsageStats> sortedMap = new TreeMap<>();
          for (UsageStats usageStats : usageStatsList) {
            sortedMap.put(usageStats.getLastTimeUsed(), usageStats);
          }
          if (!sortedMap.isEmpty()) {
            lastAppName = sortedMap.get(sortedMap.lastKey()).getPackageName();
          }
        }
      } else {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(
            Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
          // The older path reads the package of the top task; an empty task list throws, and the
          // catch turns that into a null result.
          lastAppName = activityManager.getRunningTasks(1).get(0).topActivity.getPackageName();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return lastAppName;
  }

  /**
   * Starts the package's launcher activity in a new task and clears any existing task of that app,
   * and it ignores packages that have no launch intent. NEW_TASK also lets a non-Activity context
   * start the activity.
   */
  @SuppressLint("WrongConstant")
  public void openAppsLaucher(String packageName) {
    try {
      Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
      if (launchIntent != null) {
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
            | Intent.FLAG_ACTIVITY_NEW_TASK
            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(launchIntent);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  // open the Facebook Messenger chat with the page
  @SuppressLint("WrongConstant")
  public void openMessage() {
    try {
      if (!TextUtils.isEmpty(Constance.FACEBOOK)) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://messaging/" + Constance.FACEBOOK));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @SuppressLint("WrongConstant")
  public void pageFacebook() {
    try {
      if (!TextUtils.isEmpty(Constance.FACEBOOK)) {
        Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
        facebookIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String data = buildFacebookUrl(Constance.FACEBOOK);
        facebookIntent.setData(Uri.parse(data));
        context.startActivity(facebookIntent);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * First tries the market URI for this package; if starting that throws, it retries with the Play
   * Store web URL, and a failure on that second start propagates to the caller.
   */
  @SuppressLint("WrongConstant")
  public void rateApp() {
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constance.MARK_ID +
        context.getPackageName()));
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      context.startActivity(intent);
    } catch (Exception e) {
      context.startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("https://play.google.com/store/apps/details?id=" +
              context.getPackageName())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
      e.printStackTrace();
    }
  }

  /**
   * Broadcasts ACTION_CLEAN_ACTIVITY with no extras and no target package, so any receiver
   * registered for that action gets it.
   */
  public void removeActivityTransparent() {
    Intent intent = new Intent();
    intent.setAction(Constance.ACTION_CLEAN_ACTIVITY);
    context.sendBroadcast(intent);
  }

  /**
   * When a view is given, it slides out left (isXY false) or up (isXY true) over 800 ms and is
   * hidden when the animation ends. A separate task posted 800 ms later stops yoYoString and the
   * service cls, and both delays must stay equal for the service to stop as the animation ends.
   * With no view, the service stops at once. new Handler() binds to the calling thread's Looper,
   * so this must run on a Looper thread.
   */
  public void removeLockService(final View view, boolean isXY,
                                final YoYo.YoYoString yoYoString,
                                final Class<?> cls) {
    if (view != null) {
      Techniques animation;
      if (!isXY) {
        animation = Techniques.SlideOutLeft;
      } else {
        animation = Techniques.SlideOutUp;
      }
      try {
        YoYo.with(animation).duration(800).onEnd(new YoYo.AnimatorCallback() {
          @SuppressLint("WrongConstant")
          @Override
          public void call(Animator animator) {
            view.setVisibility(View.GONE);
          }
        }).playOn(view);
      } catch (Exception e) {
        e.printStackTrace();
      }

      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          if (yoYoString != null) yoYoString.stop();
          context.stopService(new Intent(context, cls));
        }
      }, 800);
    } else {
      context.stopService(new Intent(context, cls));
    }
  }

  /**
   * Replaces the shared context and returns the static instance rather than this; when the object
   * came from getInstance, these are the same object.
   */
  public ManagerUtils set(Context context) {
    this.context = context;
    return instance;
  }

  @SuppressLint("MissingPermission")
  public void setWallpaper(Bitmap bmp) {
    try {
      WallpaperManager myWallpaperManager = WallpaperManager.getInstance(context);
      if (bmp != null) {
        try {
          myWallpaperManager.setBitmap(bmp);
          showToast("Set wallpaper success!", MDToast.LENGTH_SHORT, MDToast.TYPE_SUCCESS);
        } catch (IOException e) {
          showToast("Failed to set Background Image", MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR);
        }
      } else {
        showToast("Failed to decode image.", MDToast.LENGTH_SHORT, MDToast.TYPE_ERROR);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Shares a Play Store link to this package as plain text through a chooser with an empty title,
   * and prints any failure.
   */
  @SuppressLint("WrongConstant")
  public void shareApp() {
    try {
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setType("text/plain");
      intent.putExtra(Intent.EXTRA_SUBJECT, "Please install this interesting application!");
      intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" +
          context.getPackageName());
      context.startActivity(Intent.createChooser(intent, ""));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Does nothing until set has supplied a context.
   */
  public void showToast(String message,int length,int toast_type) {
    if (context != null) {
      MDToast.makeText(context, message, length, toast_type).show();
    }
  }

  /**
   * From Android O on, a service started this way must call startForeground soon after it starts;
   * earlier versions use a plain start.
   */
  public void startService(Intent intent) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      context.startForegroundService(intent);
    } else {
      context.startService(intent);
    }
  }

  /**
   * Stops and releases the current player, then sets the field to null even if stop or release
   * threw, so the next initMedia always builds a new player.
   */
  public void stopMedia() {
    try {
      if (mediaPlayer != null) {
        mediaPlayer.stop();
        mediaPlayer.release();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    mediaPlayer = null;
  }

  /**
   * Vibrates once for 500 ms, using VibrationEffect from O on and the older duration call before
   * that; a null context or vibrator does nothing.
   */
  @SuppressLint({"WrongConstant", "MissingPermission"})
  public void vibration() {
    try {
      if (context != null) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            vibrator.vibrate(VibrationEffect.createOneShot(500,VibrationEffect.DEFAULT_AMPLITUDE));
          } else{
            vibrator.vibrate(500);
          }
        }

      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
