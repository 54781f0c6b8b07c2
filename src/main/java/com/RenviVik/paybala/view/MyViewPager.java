/*
 * ViewPager that delays binding its adapter until it is attached to a window. Calls to setAdapter
 * are ignored, storeAdapter keeps the adapter, and onAttachedToWindow passes it to the superclass
 * setAdapter.
 */
package com.RenviVik.paybala.view;

import android.content.Context;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {
    public PagerAdapter storedAdapter;

    public MyViewPager(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.storedAdapter != null) {
            // This runs on every attach, so the stored adapter is set again each time the pager is
            // reattached.
            super.setAdapter(this.storedAdapter);
        }
    }

    public void storeAdapter(PagerAdapter pagerAdapter) {
        this.storedAdapter = pagerAdapter;
    }

    @Override
    public void setAdapter(PagerAdapter pagerAdapter) {
    }
}
