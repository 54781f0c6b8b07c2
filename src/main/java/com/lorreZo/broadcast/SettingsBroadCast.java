package com.lorreZo.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.lorreZo.service.EventService;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.ManagerUtils;
import com.lorreZo.utils.PreferencesUtils;

/**
 * Registered by NotificationService for screen on/off and phone state. A ringing phone takes the
 * lock down (EventService with KEY_STOP_LOCK), so the call screen is not hidden behind it, and
 * callState stays STATE_RINGING until the call is over; meanwhile ScreenOn, which acts on screen on
 * and off, leaves the lock down. The next screen off after the call brings it back.
 */
public class SettingsBroadCast extends BroadcastReceiver {
    public static int callState = Constance.STATE_IDLE;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Constance.ACTION_PHONE_STATE.equals(intent.getAction())) {
            return;
        }
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (TelephonyManager.EXTRA_STATE_IDLE.equals(state)) {
            callState = Constance.STATE_IDLE;
            return;
        }
        // Ringing, or a call going on (off hook).
        callState = Constance.STATE_RINGING;
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)
                && PreferencesUtils.getInstance(context).getBoolean(Constance.Prefe.IS_ACTIVE_LOCK, false)) {
            Intent lock = new Intent(context, EventService.class);
            lock.putExtra(Constance.KEY_SETTING_LOCK, Constance.KEY_STOP_LOCK);
            ManagerUtils.getInstance().set(context).startService(lock);
        }
    }
}
