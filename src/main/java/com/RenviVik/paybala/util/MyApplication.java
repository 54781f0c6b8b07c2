/*
 * Application subclass that runs when the process starts. It launches BootService, and on P and
 * later it gives WebView a per-process data directory outside the main process. On O and later it
 * creates two install-related notification channels, and it always replaces the StrictMode VM
 * policy. The public static and instance fields are shared state, and getApplication returns the
 * static instance field.
 */
package com.RenviVik.paybala.util;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.StrictMode;
import android.webkit.WebView;

import com.RenviVik.paybala.service.BootService;

public class MyApplication extends Application {
    public static String NEW_APP_INSTALL_CHANNEL_ID = "App Install Alert";
    public static String ACTION_SHORTCUT_ADDED_CALLBACK = "action_shortcut_3245";
    public static String APP_INSTALL_RECEIVER_CHANNEL_ID = "App Install Receiver";
    public static String initStatus;
    public static boolean isAppRunning = false;
    public static MyApplication instance;
    public static Bitmap blur;


    public boolean displayRated;
    public int ratingCounter;
    public Bitmap icon;
    public boolean isFromShortCut;
    public String newAppName;
    public String pkg_name;

    public static MyApplication getApplication() {
        return instance;
    }

    /**
     * Scans the running app processes for the entry with this process's pid and returns its name.
     * The result is null for a null context, when no entry matches, or when any exception is
     * thrown, for example by a null process list.
     */
    public static String getProcessName(Context context) {
        if (context == null) return null;
        try {
            ActivityManager manager =
                    (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
                if (processInfo.pid == android.os.Process.myPid()) {
                    return processInfo.processName;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public void onCreate() {
        int sdkInt = Build.VERSION.SDK_INT;
        super.onCreate();
        if (sdkInt >= Build.VERSION_CODES.O) {
            // Starting a service from the background needs startForegroundService on O and later,
            // and BootService answers it by calling startForeground.
            startForegroundService(new Intent(this, BootService.class));
        } else {
            startService(new Intent(this, BootService.class));
        }

        if (sdkInt >= Build.VERSION_CODES.P) {
            try {

                String processName = getProcessName(this);
                // In the main process the process name equals the package name, so only secondary
                // processes get a suffix; on P and later WebView refuses to share one data
                // directory across processes.
                if (!getPackageName().equals(processName)) {
                    // This must run before any WebView is created in the process; a null name or a
                    // late call throws, and the catch below swallows it.
                    WebView.setDataDirectorySuffix(processName);
                }
            } catch (Exception e) {

            }
        }

        if (sdkInt >= Build.VERSION_CODES.O) {
            // The checker channel is low importance with no lights or vibration. The alert channel
            // below is high importance with both, and creating an existing channel id again does
            // not duplicate it.
            NotificationChannel notificationChannel = new NotificationChannel(APP_INSTALL_RECEIVER_CHANNEL_ID, "App Install Checker", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.enableLights(false);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(false);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
            NotificationChannel installAlertChannel = new NotificationChannel(NEW_APP_INSTALL_CHANNEL_ID, "App Install Alert", NotificationManager.IMPORTANCE_HIGH);
            installAlertChannel.enableLights(true);
            installAlertChannel.setLightColor(Color.RED);
            installAlertChannel.enableVibration(true);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(installAlertChannel);
        }

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

    }

}
