/*
 * Service that builds a notification on the LOCKSCREEN channel when created and, on Android O and
 * later, runs in the foreground with it. It then registers a ScreenOn receiver for screen-on and
 * screen-off broadcasts. The receiver is registered in onCreate and unregistered in onDestroy, and
 * binding is not offered because onBind returns null.
 */
package com.RenviVik.paybala.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.RenviVik.paybala.broadcast.ScreenOn;
import com.jalvodex.phone.lock.R;

public class BootService extends Service {


    @Override
    public void onCreate() {
        super.onCreate();

        String CHANNEL_ID = "LOCKSCREEN";
        // On O and later a notification must name an existing channel, so the channel is created
        // before the notification is built; older versions ignore the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID,CHANNEL_ID,NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setDescription(CHANNEL_ID);
            notificationChannel.setShowBadge(true);
            // VISIBILITY_SECRET keeps this notification off a secure lock screen.
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            if (notificationManager != null){
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        Notification notification = new NotificationCompat
                .Builder(getApplicationContext(),CHANNEL_ID)
                .setSmallIcon(R.drawable.iconapp)
                .setContentTitle("LockScreen  is Running")
                .setAutoCancel(true).setContentText("Tap here to remove notification")
                .build();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // MyApplication starts this service with startForegroundService on O and later, which
            // requires startForeground soon afterwards or the system stops the app; below O the
            // notification is built but never shown.
            startForeground(1,notification);
        }
        // Screen-on and screen-off broadcasts reach only receivers registered in code, not ones
        // declared in the manifest, so registration happens here.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(ScreenOn.newInstance(),filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(ScreenOn.newInstance());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
