/*
 * Supplies the two-page ViewPager for a PIN lock screen: one page is the LockFirstView and the
 * other a BlurLockView keypad, ordered by the lockScreenOpened preference read once in the
 * constructor. instantiateItem inflates and wires each page. setupFirstView relays first-view
 * events to the service listener, and setupPinView loads the stored PIN and reports success to the
 * view listener one second after a matching entry. setPalette keeps the latest non-null swatch for
 * pages built later and recolors pages already bound.
 */
package com.lorreZo.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.palette.graphics.Palette;
import androidx.viewpager.widget.PagerAdapter;

import com.jalvodex.phone.lock.R;
import com.google.gson.Gson;
import com.nightonke.blurlockview.BlurLockView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.lorreZo.event.OnLockServiceListener;
import com.lorreZo.event.OnLockViewListener;
import com.lorreZo.object.NotificationObject;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.LogUtils;
import com.lorreZo.utils.ManagerUtils;
import com.lorreZo.utils.PreferencesUtils;
import com.lorreZo.view.LockFirstView;

public class PinLockAdapter extends PagerAdapter {
    public Context context;
    public PreferencesUtils preferences;
    /**
     * Keypad of the most recently built PIN page; null until setupPinView runs, which is why
     * setPalette checks it.
     */
    public BlurLockView blurLockView;
    // When true, the first view is the first page and the pin view the second
    public boolean lockScreenOpened;
    public OnLockViewListener viewListener;
    public LockFirstView firstView;
    public OnLockServiceListener serviceListener;
    /**
     * Null until setPalette receives a non-null swatch; new pages apply it only when it is
     * present.
     */
    public Palette.Swatch swatch;

    public PinLockAdapter(Context context, PreferencesUtils preferences, OnLockViewListener viewListener, OnLockServiceListener serviceListener) {
        this.context = context;
        this.preferences = preferences;
        this.viewListener = viewListener;
        this.serviceListener = serviceListener;
        // Read only here, so a change to this preference affects only adapters created afterwards.
        lockScreenOpened = preferences.getBoolean(Constance.Prefe.STYLES_OPEN_LOCKSCREEN, false);
    }

    @Override
    public int getCount() {
        // Always two pages, the first view and the PIN view.
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup viewGroup;
        // Example: with lockScreenOpened false, position 0 is the PIN keypad and position 1 the
        // first view; with true the two swap places.
        if (!lockScreenOpened) {
            if (position == 0) {
                viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_pin_service, container, false);
                setupPinView(viewGroup);
            } else {
                viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.first_view_service, container, false);
                setupFirstView(viewGroup);
            }
        } else {
            if (position == 0) {
                viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.first_view_service, container, false);
                setupFirstView(viewGroup);
            } else {
                viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_pin_service, container, false);
                setupPinView(viewGroup);
            }
        }
        // The adapter itself must add the page to the container; destroyItem later removes this
        // same view.
        container.addView(viewGroup);
        return viewGroup;
    }

    /**
     * Binds the first-view page with the current swatch, which may be null, and relays each event
     * to serviceListener, dropping events when no service listener was given.
     */
    public final void setupFirstView(ViewGroup viewGroup) {
        firstView = viewGroup.findViewById(R.id.lfv_view);
        firstView.setPaletteFirst(swatch);
        firstView.setLockFirstViewListener(new LockFirstView.OnLockFirstViewListener() {
            @Override
            public void onClickButtonListener(String keysClick) {
                if (serviceListener != null)
                    serviceListener.onClickButtonListener(keysClick);
            }

            @Override
            public void onOutLockScreenListener() {
                if (serviceListener != null)
                    serviceListener.onRemoveLockScreenListener();
            }

            @Override
            public void onPanelSlide(float value) {
                if (serviceListener != null)
                    serviceListener.onPanelSlide(value);
            }

            @Override
            public void onPanelStateChanged(SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState currentState) {
                if (serviceListener != null)
                    serviceListener.onPanelStateChanged(previousState, currentState);
            }

            @Override
            public void onNotificationClickListener(NotificationObject notification) {
                // Only the notification's package name is passed on.
                if (serviceListener != null)
                    serviceListener.onClickNotificationListener(notification.getPackageApps());
            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem returned as its key.
        container.removeView((View) object);
    }

    public final void setupPinView(ViewGroup viewGroup) {
        blurLockView = viewGroup.findViewById(R.id.blv_lock_pin);
        blurLockView.setTypeface(ManagerUtils.getTypeFonts(context, Constance.FONTS_DEFAULT));
        // An absent or empty stored PIN means no PIN is set, so the else branch reports success
        // immediately and installs no listeners.
        String pinCode = preferences.getString(Constance.Prefe.KEY_PIN_CODE, null);

        if (swatch != null)
            blurLockView.setTextColor(swatch.getRgb());
        if (!TextUtils.isEmpty(pinCode)) {
            // The expected PIN goes to the keypad and is also captured by the listener below for
            // its own comparison.
            blurLockView.setCorrectPassword(pinCode);
            blurLockView.setOnPasswordInputListener(new BlurLockView.OnPasswordInputListener() {
                @Override
                public void correct(String inputPassword) {
                    // Both callbacks run the same equality check against pinCode, so only an exact
                    // match leads to success.
                    incorrect(inputPassword);
                }

                @Override
                public void incorrect(String inputPassword) {
                    // Example: with a stored "1234", input "1234" schedules success one second
                    // later; any other input does nothing here.
                    if (pinCode.equals(inputPassword)) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                viewListener.onSetLockSuccessfullyListener();
                            }
                        }, 1000);
                    }
                }

                @Override
                public void input(String inputPassword) {
                    // Each key press is reported as interaction with the lock view.
                    viewListener.onClickLockViewListener();
                }
            });
            // The keypad's right button acts as back: it reports a back click, then an
            // interaction.
            blurLockView.setOnRightButtonClickListener(new BlurLockView.OnRightButtonClickListener() {
                @Override
                public void onClick() {
                    if (viewListener != null) {
                        viewListener.onBackClickButtonListener();
                    }
                    if (viewListener != null)
                        viewListener.onClickLockViewListener();
                }
            });
        }else
            viewListener.onSetLockSuccessfullyListener();
    }

    public void setPalette(Palette.Swatch swatch) {
        // A null swatch is ignored and the previous one is kept, so pages built later still use
        // the last valid colors.
        if (swatch != null) {
            this.swatch = swatch;
            LogUtils.logE("PinLockAdapter", new Gson().toJson(this.swatch));
            if (blurLockView != null)
                blurLockView.setTextColor(this.swatch.getRgb());
            if (firstView != null)
                firstView.setPaletteFirst(this.swatch);
        }
    }


}
