package com.RenviVik.paybala.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorreZo.broadcast.SettingsBroadCast;
import com.lorreZo.service.EventService;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.ManagerUtils;
import com.lorreZo.utils.PreferencesUtils;

/**
 * Screen on/off receiver that BootService registers. With the lock on, screen off brings the lock
 * up and screen on plays its video: EventService gets KEY_SCREEN_OFF / KEY_SCREEN_ON and hands
 * them on to the lock in use. Nothing is done during a phone call, which the lock must not cover.
 */
public class ScreenOn extends BroadcastReceiver {
    public static ScreenOn instance;

    /**
     * Always the same instance, so BootService unregisters the receiver it registered.
     */
    public static ScreenOn newInstance() {
        if (instance == null) {
            instance = new ScreenOn();
        }
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !PreferencesUtils.getInstance(context).getBoolean(Constance.Prefe.IS_ACTIVE_LOCK, false)
                || SettingsBroadCast.callState == Constance.STATE_RINGING) {
            return;
        }
        int code;
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            code = Constance.KEY_SCREEN_OFF;
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            code = Constance.KEY_SCREEN_ON;
        } else {
            return;
        }
        Intent lock = new Intent(context, EventService.class);
        lock.putExtra(Constance.KEY_SETTING_LOCK, code);
        ManagerUtils.getInstance().set(context).startService(lock);
    }
}
