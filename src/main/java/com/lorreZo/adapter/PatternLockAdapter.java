/*
 * Supplies a two-page ViewPager for a pattern lock screen: one page holds the LockFirstView and
 * the other the Lock9View pattern grid. The lockScreenOpened flag, read once in the constructor,
 * decides which page comes first. instantiateItem inflates each page and wires it: setupFirstView
 * forwards first-view events to the service listener, and setupPatternView themes the grid from
 * stored asset paths and colors, then compares each finished gesture with the stored pattern code.
 * A match notifies the view listener after one second, a mismatch shows an error, and in both
 * cases the grid is cleared one second later. setPalette can run before or after pages exist: it
 * keeps the swatch for pages built later and recolors the views already bound.
 */
package com.lorreZo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.palette.graphics.Palette;
import androidx.viewpager.widget.PagerAdapter;

import com.jalvodex.phone.lock.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.takwolf.android.lock9.Lock9View;
import com.lorreZo.event.OnLockServiceListener;
import com.lorreZo.event.OnLockViewListener;
import com.lorreZo.object.NotificationObject;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.LogUtils;
import com.lorreZo.utils.ManagerUtils;
import com.lorreZo.utils.PreferencesUtils;
import com.lorreZo.view.LockFirstView;

import java.io.InputStream;

public class PatternLockAdapter extends PagerAdapter {
    public Context context;
    public ImageButton backButton;
    /**
     * Views of the most recently built pattern page; null until setupPatternView runs, which is
     * why cleanPattern and setPalette check them first.
     */
    public Lock9View lvPattern;
    public TextView txtNotificationPattern;

    // When true, the first view is the first page and the pattern view the second
    public boolean lockScreenOpened;
    public static final String TAG = "PatternLockAdapter";
    public PreferencesUtils preferences;
    public OnLockViewListener viewListener;
    public LockFirstView firstView;
    public OnLockServiceListener serviceListener;
    /**
     * Palette colors from setPalette; null until then, in which case pages keep their stored
     * colors or use Color.RED as the second initColor argument.
     */
    public Palette.Swatch swatch;

    public PatternLockAdapter(Context context, PreferencesUtils preferences, OnLockViewListener viewListener, OnLockServiceListener serviceListener) {
        this.context = context;
        this.preferences = preferences;
        this.viewListener = viewListener;
        this.serviceListener = serviceListener;
        // Read only here, so a change to this preference affects only adapters created afterwards.
        lockScreenOpened = preferences.getBoolean(Constance.Prefe.STYLES_OPEN_LOCKSCREEN, false);
    }

    @Override
    public int getCount() {
        // Always two pages, the first view and the pattern view.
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
        // Example: with lockScreenOpened false, position 0 is the pattern page and position 1 the
        // first view; with true the two swap places.
        if (!lockScreenOpened) {
            if (position == 0) {
                viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_pattern_service, container, false);
                setupPatternView(viewGroup);
            } else {
                viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.first_view_service, container, false);
                setupFirstView(viewGroup);
            }
        } else {
            if (position == 0) {
                viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.first_view_service, container, false);
                setupFirstView(viewGroup);
            } else {
                viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.view_pattern_service, container, false);
                setupPatternView(viewGroup);
            }
        }
        // The adapter itself must add the page to the container; destroyItem later removes this
        // same view.
        container.addView(viewGroup);
        return viewGroup;
    }

    /**
     * Binds the first-view page: it applies the current swatch, which may still be null, and
     * forwards each first-view event to serviceListener, dropping events when no service listener
     * was given.
     */
    public final void setupFirstView(ViewGroup viewGroup) {
        firstView = viewGroup.findViewById(R.id.lfv_view);
        firstView.setPaletteFirst(swatch);
        firstView.setLockFirstViewListener(new LockFirstView.OnLockFirstViewListener() {
            @Override
            public void onNotificationClickListener(NotificationObject notification) {
                // Only the notification's package name is passed on.
                if (serviceListener != null)
                    serviceListener.onClickNotificationListener(notification.getPackageApps());
            }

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
        });
    }


    /**
     * Looks up the pattern page's views, replacing references from any earlier page, then applies
     * node images, colors and the gesture logic in that order.
     */
    public final void setupPatternView(ViewGroup viewGroup) {
        backButton = viewGroup.findViewById(R.id.ibtn_back);
        lvPattern = viewGroup.findViewById(R.id.lv_pattern);
        txtNotificationPattern = viewGroup.findViewById(R.id.txt_notification_pattern);
        txtNotificationPattern.setTypeface(ManagerUtils.getTypeFonts(context, Constance.FONTS_DEFAULT));

        // Each value is either a path inside the app's assets or a color string; null or empty
        // keeps the Lock9View default.
        String pathNodeOn = preferences.getString(Constance.Prefe.SP_NODE_ON, null);
        String pathNodeOff = preferences.getString(Constance.Prefe.SP_NODE_OFF, null);
        String pathPatternLine = preferences.getString(Constance.Prefe.SP_PATTER_LINE, null);

        if (!TextUtils.isEmpty(pathNodeOn)) {
            // try-with-resources closes the asset stream once the drawable is decoded; a missing
            // or unreadable asset is only logged and the default node image stays.
            try (InputStream stream = context.getAssets().open(pathNodeOn)) {
                lvPattern.setNodeOn(Drawable.createFromStream(stream, null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(pathNodeOff)) {
            try (InputStream stream = context.getAssets().open(pathNodeOff)) {
                lvPattern.setNodeOff(Drawable.createFromStream(stream, null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtils.logE(TAG, "lineColor: " + pathPatternLine);


        // A stored line color takes precedence over the palette: it becomes the first initColor
        // argument, and the swatch color, or Color.RED when no swatch is set yet, becomes the
        // second. Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        if (!TextUtils.isEmpty(pathPatternLine)) {
            lvPattern.initColor(Color.parseColor(pathPatternLine), swatch == null ? Color.RED : swatch.getRgb());
            lvPattern.setLineColor(pathPatternLine);
        } else if (swatch != null) {
            LogUtils.logE(TAG, "lineColor1: " + pathPatternLine);
            lvPattern.initColor(swatch.getRgb(), swatch.getBodyTextColor());
            backButton.setColorFilter(swatch.getRgb());
        }
        String pattern = preferences.getString(Constance.Prefe.KEY_PATTERN_CODE, null);
        // An absent or empty stored pattern means no lock is set, so success is reported at once
        // and no gesture callback is installed.
        if (!TextUtils.isEmpty(pattern)) {
            lvPattern.setGestureCallback(new Lock9View.GestureCallback() {
                @Override
                public void onGestureFinished(int[] ids) {
                    // The entered pattern is the node ids joined as digits. For example, a gesture
                    // through nodes 1, 2, 3, 6 gives "1236", which must equal the stored string
                    // exactly.
                    StringBuilder passwordDone = new StringBuilder();
                    for (int id : ids) {
                        passwordDone.append(id);
                    }
                    String passScreenLock = passwordDone.toString();
                    if (passScreenLock.equals(pattern)) {
                        // The one-second delay keeps the finished gesture visible before
                        // unlocking; Handler() binds to the Looper of the thread that delivers the
                        // gesture callback.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (viewListener != null)
                                    viewListener.onSetLockSuccessfullyListener();
                            }
                        }, 1000);
                    } else {
                        // On a mismatch the line switches to the error color and the message text
                        // is set.
                        lvPattern.setLineColorEror();
                        txtNotificationPattern.setText(context.getString(R.string.wrong_pattern));
                    }
                    // Runs for both outcomes, so the drawn pattern is erased one second after
                    // every finished gesture.
                    cleanPattern();
                    if (viewListener != null) {
                        // ACTION_UP is sent when a gesture ends and ACTION_DOWN while nodes are
                        // being connected.
                        viewListener.onTouchViewListener(MotionEvent.ACTION_UP);
                    }

                }

                @Override
                public void onNodeConnected(int[] ids) {
                    for (int id : ids) {
                        LogUtils.logE(TAG, "onNodeConnected: " + id);
                    }
                    // Each node connection is reported as interaction with the lock view before
                    // the touch-down.
                    if (viewListener != null)
                        viewListener.onClickLockViewListener();
                    if (viewListener != null) {
                        viewListener.onTouchViewListener(MotionEvent.ACTION_DOWN);
                    }

                }
            });
        } else {
            viewListener.onSetLockSuccessfullyListener();
        }
        // The back button reports a back click followed by a lock-view interaction.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewListener.onBackClickButtonListener();
                if (viewListener != null)
                    viewListener.onClickLockViewListener();
            }
        });
    }

    /**
     * Clears the grid after one second, matching the success delay. The field is read when the
     * Runnable runs, so it clears whichever pattern view is current at that moment; nothing
     * happens if no pattern page has been built.
     */
    public void cleanPattern() {
        if (lvPattern != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    lvPattern.cleanPattern();
                }
            }, 1000);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem returned as its key.
        container.removeView((View) object);
    }

    /**
     * Stores the swatch first so that later pages use it, then recolors pages that already exist.
     * Precondition: swatch must be non-null, because its getters are called without a check.
     */
    public void setPalette(Palette.Swatch swatch) {
        this.swatch = swatch;
        if (lvPattern != null) {
            String pathPatternLine = preferences.getString(Constance.Prefe.SP_PATTER_LINE, null);
            LogUtils.logE(TAG, "lineColor: " + pathPatternLine);
            // Uses the same precedence as setupPatternView: the stored line color first, otherwise
            // the swatch colors.
            if (!TextUtils.isEmpty(pathPatternLine)) {
                lvPattern.initColor(Color.parseColor(pathPatternLine), swatch.getRgb());
                lvPattern.setLineColor(pathPatternLine);
            } else {
                lvPattern.initColor(swatch.getRgb(), swatch.getBodyTextColor());
                backButton.setColorFilter(swatch.getRgb());
            }
        }
        if (firstView != null)
            firstView.setPaletteFirst(swatch);
        // Runs after the branch above, so the back button ends up tinted with the swatch color in
        // either case.
        if (backButton != null)
            backButton.setColorFilter(swatch.getRgb());
        if (txtNotificationPattern != null)
            txtNotificationPattern.setTextColor(swatch.getTitleTextColor());
    }
}
