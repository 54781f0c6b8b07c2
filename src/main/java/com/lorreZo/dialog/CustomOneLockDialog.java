/*
 * CustomLockDialog with Done hidden after the parent has built it, so a tap can only reach the OK
 * callback.
 */
package com.lorreZo.dialog;

import android.content.Context;
import android.view.View;

/**
 * CustomLockDialog with the OK button only.
 */
public class CustomOneLockDialog extends CustomLockDialog {

    public CustomOneLockDialog(Context context) {
        super(context);
        btnDone.setVisibility(View.GONE);
    }

    public static CustomOneLockDialog getInstance(Context context) {
        return new CustomOneLockDialog(context);
    }
}
