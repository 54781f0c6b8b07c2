/*
 * Horizontal ViewPager whose swipe paging can be switched off at runtime. Both touch hooks check a
 * flag that starts true in each constructor.
 */
package com.lorreZo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerHorizontal extends ViewPager {
    public boolean pagingEnabled;

    public ViewPagerHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pagingEnabled = true;
    }


    public ViewPagerHorizontal(Context context) {
        super(context);
        this.pagingEnabled = true;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When paging is disabled, returning false neither intercepts nor consumes the gesture, so
        // swipes never move the page and touches go on to the child views.
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.pagingEnabled) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    public void setPagingEnabled(boolean b) {
        this.pagingEnabled = b;
    }
}
