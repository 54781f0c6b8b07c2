/*
 * Backs a two-page pager: one page is a transparent placeholder and the other holds a
 * LockFirstView. Every event from that view is forwarded to an OnLockServiceListener when one is
 * set. A saved style flag, read once in the constructor, decides which page holds the lock view. A
 * colour swatch and a text alpha can be pushed to the lock view from outside; only the swatch is
 * stored, so a view bound later still receives it.
 */
package com.lorreZo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.palette.graphics.Palette;
import androidx.viewpager.widget.PagerAdapter;

import com.jalvodex.phone.lock.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.lorreZo.event.OnLockServiceListener;
import com.lorreZo.object.NotificationObject;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.PreferencesUtils;
import com.lorreZo.view.LockFirstView;

public class DefaultAdapter extends PagerAdapter {

	public Context context;
	public LockFirstView lockFirstView;
	/**
	 * Last swatch passed to setPalette. It is applied again each time a lock page is bound, so the
	 * colours carry over when the page is recreated.
	 */
	public Palette.Swatch mSwatch;
	public OnLockServiceListener serviceListener;
	/**
	 * Read only in the constructor, so a changed preference takes effect only in a new adapter.
	 * When true, the lock view is on page 0.
	 */
	public boolean isLockScreen;
	
	public DefaultAdapter(Context context, PreferencesUtils preferencesUtils, OnLockServiceListener serviceListener){
		this.context = context;
		this.serviceListener = serviceListener;
		isLockScreen = preferencesUtils.getBoolean(Constance.Prefe.STYLES_OPEN_LOCKSCREEN, false);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This works because instantiateItem returns the inflated page view itself as the key
		// object.
		return view == object;
	}

    /**
     * Each call replaces the stored lockFirstView, so later palette and alpha updates reach the
     * most recently bound lock page. The notification callback forwards only the package name.
     */
    public final void bindLockFirstView(ViewGroup layoutView) {
        lockFirstView = layoutView.findViewById(R.id.lfv_view);
        lockFirstView.setLockFirstViewListener(new LockFirstView.OnLockFirstViewListener() {
            @Override
            public void onClickButtonListener(String packageApp) {
                if (serviceListener != null) serviceListener.onClickButtonListener(packageApp);
            }

            @Override
            public void onNotificationClickListener(NotificationObject notifi) {
                if (serviceListener != null) serviceListener.onClickNotificationListener(notifi.getPackageApps());
            }

            @Override
            public void onPanelSlide(float slideOffset) {
                if (serviceListener != null) serviceListener.onPanelSlide(slideOffset);
            }

            @Override
            public void onPanelStateChanged(SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                if (serviceListener != null) serviceListener.onPanelStateChanged(previousState, newState);
            }

            @Override
            public void onOutLockScreenListener() {
                if (serviceListener != null) serviceListener.onRemoveLockScreenListener();
            }
        });
        if (lockFirstView == null) return;
        lockFirstView.setPaletteFirst(mSwatch);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup layoutView;
        // The saved style decides which of the two pages holds the lock view
        if (!isLockScreen) {
            // With isLockScreen false, page 0 is transparent and page 1 holds the lock view; with
            // it true, the two pages swap.
            if (position == 0) {
                layoutView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_transparent, container, false);
            } else {
                layoutView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.first_view_service, container, false);
                bindLockFirstView(layoutView);
            }
        } else {
            if (position == 0) {
                layoutView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.first_view_service, container, false);
                bindLockFirstView(layoutView);
            } else {
                layoutView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_transparent, container, false);
            }
        }
        container.addView(layoutView);
        return layoutView;
    }

    /**
     * Does nothing until a lock page has been bound. Unlike the palette, the alpha is not kept for
     * pages bound later.
     */
    public void setAlphaText(float alpha) {
        if (lockFirstView != null) lockFirstView.setAlphaInitView(alpha);
    }

    public void setPalette(Palette.Swatch swatch) {
        mSwatch = swatch;
        if (lockFirstView != null) lockFirstView.setPaletteFirst(swatch);
    }

	@Override
	public int getCount() {
		// Fixed at two pages, matching the two branches in instantiateItem.
		return 2;
	}
}
