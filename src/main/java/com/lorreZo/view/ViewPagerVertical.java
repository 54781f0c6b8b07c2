/*
 * The same switchable paging as the horizontal pager, built on the library's VerticalViewPager for
 * up-and-down swipes.
 */
package com.lorreZo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.prabhat1707.verticalpager.VerticalViewPager;

public class ViewPagerVertical extends VerticalViewPager {
    public boolean pagingEnabled;

    public ViewPagerVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pagingEnabled = true;
    }


    public ViewPagerVertical(Context context) {
        super(context);
        this.pagingEnabled = true;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With paging off, both hooks return false, so vertical drags neither turn the page nor
        // are taken from the children; the flag starts true in both constructors.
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
