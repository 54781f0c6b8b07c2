/*
 * Picker for the screen timeout. The rows come from R.array.control_time_out, and TIME_OUTS maps a
 * tapped position to milliseconds. A tap saves the value to preferences, writes it as the system
 * setting, tells the listener and dismisses the dialog. Because dismissing detaches the window,
 * which fires the second callback, a pick gives onClickTimeListener and then
 * onDetachedTimeOutDialog, while leaving without a pick gives only the second.
 */
package com.lorreZo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalvodex.phone.lock.R;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.PreferencesUtils;

/**
 * Lists idle times. A pick is stored under KEY_TIME_OUT_CONTROL, written as the system screen
 * timeout and reported to the listener; the listener hears again when the dialog goes away.
 */
public class ScreenTimeoutDialog extends Dialog implements AdapterView.OnItemClickListener {

    /**
     * Milliseconds, in the order of R.array.control_time_out.
     */
    public static final int[] TIME_OUTS = {15000, 30000, 60000, 120000, 300000, 600000};
    public final OnClickScreenTimeOutListener listener;

    public ScreenTimeoutDialog(Context context, OnClickScreenTimeOutListener listener) {
        super(context);
        this.listener = listener;
        setTitle(R.string.control_screen_timeout);
        ListView lvTimeOut = new ListView(context);
        lvTimeOut.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                context.getResources().getStringArray(R.array.control_time_out)));
        lvTimeOut.setOnItemClickListener(this);
        setContentView(lvTimeOut);
        // Outside an Activity there is no window token, so the dialog is shown as an overlay
        // window, which needs permission to draw over other apps.
        if (!(context instanceof Activity)) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes TIME_OUTS directly, so the string array must list the same six
        // times in the same order; for example, position 2 gives 60000 ms, one minute.
        int timeOut = TIME_OUTS[position];
        PreferencesUtils.getInstance(getContext()).setInteger(Constance.Prefe.KEY_TIME_OUT_CONTROL, timeOut);
        // This needs the user's permission to write system settings; without it the call throws
        // SecurityException, after the preference has already been saved, and the steps below do
        // not run.
        Settings.System.putInt(getContext().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, timeOut);
        if (listener != null) {
            listener.onClickTimeListener(timeOut);
        }
        dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listener != null) {
            listener.onDetachedTimeOutDialog();
        }
    }

    public interface OnClickScreenTimeOutListener {
        void onClickTimeListener(int timeOut);

        void onDetachedTimeOutDialog();
    }
}
