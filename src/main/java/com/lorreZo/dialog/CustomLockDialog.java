/*
 * A two-button message dialog, built with getInstance, filled with setText, given a listener with
 * setClickDialogListener and then shown by the caller. The setters return the dialog so these
 * calls can be chained. Both buttons report to the one onClick, which closes the dialog and then
 * calls the listener method for the button that was pressed.
 */
package com.lorreZo.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.jalvodex.phone.lock.R;

/**
 * A message with OK and Done. Either button closes the dialog, then tells the listener. Outside an
 * Activity (the lock is a service window) it shows as an overlay window.
 */
public class CustomLockDialog extends Dialog implements View.OnClickListener {

    public TextView tvTitle;
    public TextView tvContent;
    public Button btnOk;
    public Button btnDone;
    public onClickDialogListener clickDialogListener;

    public CustomLockDialog(Context context) {
        super(context);
        // The no-title feature has to be requested before setContentView, since Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_lock);
        // A non-Activity context has no window token of its own, so the dialog is given the
        // overlay window type, which also needs the app's permission to draw over other apps.
        if (!(context instanceof Activity)) {
            getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        tvTitle = findViewById(R.id.tv_title_lock_dialog);
        tvContent = findViewById(R.id.tv_content_lock_dialog);
        btnOk = findViewById(R.id.btn_ok_lock_dialog);
        btnDone = findViewById(R.id.btn_done_lock_dialog);
        btnOk.setOnClickListener(this);
        btnDone.setOnClickListener(this);
    }

    public static CustomLockDialog getInstance(Context context) {
        return new CustomLockDialog(context);
    }

    /**
     * A null title hides the title line.
     */
    public CustomLockDialog setText(String title, String content) {
        tvTitle.setText(title);
        // Only null hides the title; an empty string still leaves an empty title line showing.
        tvTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
        tvContent.setText(content);
        return this;
    }

    public CustomLockDialog setClickDialogListener(onClickDialogListener clickDialogListener) {
        this.clickDialogListener = clickDialogListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the listener runs, so it is already closing whatever the
        // listener does next.
        dismiss();
        if (clickDialogListener == null) {
            return;
        }
        if (v == btnOk) {
            clickDialogListener.onClickButtonOkListener();
        } else {
            clickDialogListener.onClickButtonDoneListener();
        }
    }

    public interface onClickDialogListener {
        void onClickButtonOkListener();

        void onClickButtonDoneListener();
    }
}
