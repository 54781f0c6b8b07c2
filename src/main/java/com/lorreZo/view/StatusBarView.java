/*
 * Gives a RelativeLayout a minimum height equal to the status bar height from
 * Utils.getStatusBarHeight, applied in every constructor so that code-built and XML-inflated
 * instances behave the same.
 */
package com.lorreZo.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lorreZo.utils.Utils;

public class StatusBarView extends RelativeLayout {

    public StatusBarView(Context context) {
        super(context);
        applyStatusBarHeight(context);
    }

    /**
     * Any exception from the height lookup is printed and ignored, leaving the minimum height as
     * it was.
     */
    public final void applyStatusBarHeight(Context context) {
        try {
            setMinimumHeight(Utils.getStatusBarHeight(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStatusBarHeight(context);
    }

    public StatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStatusBarHeight(context);
    }

    @SuppressLint("NewApi")
    public StatusBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyStatusBarHeight(context);
    }
}
