/*
 * Mirrors the status bar's active notifications into a list and broadcasts it as JSON to this
 * app's own package whenever a notification is posted or removed. Each callback clears the shared
 * list and rebuilds it from getActiveNotifications(), so receivers always get a full snapshot
 * rather than a single change. Posts and removals use different actions and extra keys. onCreate
 * also registers a SettingsBroadCast receiver for screen on/off and the phone-state action, and
 * onDestroy unregisters it.
 */
package com.lorreZo.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.google.gson.Gson;
import com.lorreZo.broadcast.SettingsBroadCast;
import com.lorreZo.object.NotificationObject;
import com.lorreZo.utils.Constance;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class NotificationService extends NotificationListenerService {
    /**
     * Shared by both callbacks and cleared at the start of each, so it only ever holds the
     * snapshot being built.
     */
    public ArrayList<NotificationObject> notifications;
    public SettingsBroadCast settingsReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notifications = new ArrayList<>();
        settingsReceiver = new SettingsBroadCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Constance.ACTION_PHONE_STATE);
        // Registered at runtime rather than in the manifest, because screen on/off broadcasts
        // reach only receivers registered while the app runs.
        registerReceiver(settingsReceiver, filter);
    }

    @Override
    public void onDestroy() {
        if (settingsReceiver != null) {
            unregisterReceiver(settingsReceiver);
        }
        super.onDestroy();
    }

    @Override
    @SuppressLint("NewApi")
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        // The null check lets the list be rebuilt even if the field was never assigned.
        if (notifications == null) {
            notifications = new ArrayList<>();
        }
        notifications.clear();
        try {
            // The snapshot takes every notification still shown, not just sbn, so one broadcast
            // describes the whole current state.
            StatusBarNotification[] notificationArrays = getActiveNotifications();
            for (StatusBarNotification sb: notificationArrays) {
                if (sb == null) {
                    continue;
                }
                // A failure building one entry is logged and skipped, so the other notifications
                // still reach the broadcast.
                try {
                    notifications.add(new NotificationObject(sb.getId(),
                            sb.getNotification().extras.getString(Notification.EXTRA_TITLE),
                            sb.getNotification().extras.getString(Notification.EXTRA_TEXT),
                            sb.getPackageName(), sb.getPostTime()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Unlike removals, a post with an empty snapshot sends nothing.
            if (notifications != null && notifications.size() > 0) {
                Intent intent = new Intent();
                intent.setAction(Constance.ACTION_NOTIFICATION_POST);
                // setPackage limits delivery to receivers inside this app.
                intent.setPackage(getPackageName());
                intent.putExtra(Constance.KEY_NOTIFICATION_POST, new Gson().toJson(notifications));
                sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
        if (notifications == null) {
            notifications = new ArrayList<>();
        }
        notifications.clear();
        // A null sbn sends nothing and leaves the list empty.
        if (sbn != null) {
            try {
                StatusBarNotification[] notificationArrays = getActiveNotifications();
                for (StatusBarNotification sb: notificationArrays) {
                    System.out.println("======" + sb.getId());
                    System.out.println("======" + sb.getNotification().extras.getString(Notification.EXTRA_TITLE));
                    System.out.println("======" + sb.getNotification().extras.getString(Notification.EXTRA_TEXT));
                    System.out.println("======" + sb.getPackageName().toString());
                    System.out.println("======" + sb.getPostTime());
                    try {
                        notifications.add(new NotificationObject(sb.getId(),
                                sb.getNotification().extras.getString(Notification.EXTRA_TITLE),
                                sb.getNotification().extras.getString(Notification.EXTRA_TEXT),
                                sb.getPackageName().toString(), sb.getPostTime()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                // Sent even when empty, so the last removal empties the lock's list.
                if (notifications != null) {
                    Intent intent = new Intent();
                    intent.setAction(Constance.ACTION_NOTIFICATION_REMOVED);
                    intent.setPackage(getPackageName());
                    intent.putExtra(Constance.KEY_NOTIFICATION_REMOVED, new Gson().toJson(notifications));
                    sendBroadcast(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
