/*
 * Shows the lock screen as a full-screen overlay window, added through WindowManager at the end of
 * onCreate and removed in onDestroy. onCreate reads the style preference to choose a horizontal or
 * vertical pager, fills it with PatternLockAdapter, and sets an image or looping video background
 * with a BlurView over the image. onStartCommand takes codes that pause or play the video or move
 * the pager for a pattern or PIN change. When the adapter reports success, the view slides out,
 * the service is stopped and any pending style change is broadcast. Pager scrolling and the
 * sliding panel's state drive the blur radius.
 */
package com.lorreZo.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.palette.graphics.Palette;
import androidx.viewpager.widget.ViewPager;

import com.ToxicBakery.viewpager.transforms.ZoomInTransformer;
import com.jalvodex.phone.lock.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.nightonke.blurlockview.BlurView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.lorreZo.adapter.PatternLockAdapter;
import com.lorreZo.event.OnLockViewListener;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.LogUtils;
import com.lorreZo.utils.ManagerUtils;
import com.lorreZo.utils.PreferencesUtils;
import com.lorreZo.utils.Utils;
import com.lorreZo.view.TextureVideoView;
import com.lorreZo.view.ViewPagerHorizontal;
import com.lorreZo.view.ViewPagerVertical;

import java.io.File;

import unnamed.BackButtonListener;
import unnamed.PageChangeCallback;
import unnamed.PaletteResourceCallback;
import unnamed.PaletteFileCallback;
import unnamed.AnimationEndCallback;
import unnamed.DelayedStopRunnable;
import unnamed.PrefsIntReader;

public class PatternCodeService extends Service implements OnLockViewListener {

    public static final String TAG = PatternCodeService.class.getSimpleName();
    /** Base window flags of the lock screen overlay; EventService's overlay takes them too. */
    public static final int LOCK_WINDOW_FLAGS = WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
            | WindowManager.LayoutParams.FLAG_BLUR_BEHIND
            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            | WindowManager.LayoutParams.FLAG_FULLSCREEN
            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
            | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
    public WindowManager windowManager;
    public View view;
    public PatternLockAdapter patternAdapter;

    /**
     * Read once in onCreate; getViewPager branches on it, so changing it later would return a
     * pager other than the one already in the window.
     */
    public boolean isStyleOpenLock;
    /**
     * Both pagers are created lazily by getViewPager, and only the one for the current style ever
     * is, so other code null-checks both.
     */
    public ViewPagerHorizontal horizontalPager;
    public ViewPagerVertical verticalPager;

    public ManagerUtils managerUtils;
    public ImageView backgroundImage;
    public BlurView blurView;

    public PreferencesUtils preferences;
    public String backgroundPath;
    public RelativeLayout viewPagerContainer;
    /**
     * Handle to the slide-out animation, kept so onDestroy can stop it.
     */
    public YoYo.YoYoString yoString;

    /**
     * 0 selects the image background; any other value selects the video background.
     */
    public int backgroundStyle;
    public int backgroundResId;
    public TextureVideoView videoView;
    /**
     * Set to KEY_CHANGE_PATTERN or KEY_CHANGE_PIN by onStartCommand; 0 means no request, and a
     * non-zero value is broadcast on success.
     */
    public int pendingStyleChange;
    public SharedPreferences sharedPreferences;

    public PatternCodeService() {
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate() {
        super.onCreate();
        // From API 26, apps must use TYPE_APPLICATION_OVERLAY; TYPE_SYSTEM_ALERT is for older
        // releases only.
        int viewType = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_SYSTEM_ALERT :
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        int flag = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            flag = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        // base window flags of the lock screen overlay
        if (flag != 0) {
            // Addition acts like bitwise OR here only because these status-bar bits are not in
            // LOCK_WINDOW_FLAGS; adding a bit already set would carry into another flag.
            flag += LOCK_WINDOW_FLAGS;
        } else {
            flag = LOCK_WINDOW_FLAGS;
        }
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                viewType,
                flag,
                PixelFormat.TRANSLUCENT);

        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // No parent is passed because the view becomes the root of its own window.
        view = LayoutInflater.from(this).inflate(R.layout.service_lockscreen, null);

        blurView = view.findViewById(R.id.bv_view);
        backgroundImage = view.findViewById(R.id.imv_bgr);
        videoView = view.findViewById(R.id.tvv_bgr_video);

        viewPagerContainer = view.findViewById(R.id.rl_view_pager);

        managerUtils = ManagerUtils.getInstance().set(PatternCodeService.this);
        preferences = PreferencesUtils.getInstance(PatternCodeService.this);
        isStyleOpenLock = preferences.getBoolean(Constance.Prefe.STYLES_OPEN_LOCKSCREEN, false);

        // Must follow the read of isStyleOpenLock, since getViewPager creates the pager for that
        // style.
        viewPagerContainer.addView(getViewPager());

        backgroundStyle = PrefsIntReader.readInt(0, preferences, Constance.Prefe.KEY_STYLE_BGR_LOCK);
        backgroundPath = preferences.getString(Constance.Prefe.BGR_LOCKSCREEN, null);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to drawable b1; a stored 0 also falls back to b1 below.
        backgroundResId = sharedPreferences.getInt("background_resource_id", R.drawable.b1);

        if (backgroundStyle == 0) {
            videoView.setVisibility(View.GONE);
            System.out.println("image bg===" + backgroundResId);
            if (backgroundResId == 0) {
                backgroundImage.setImageResource(R.drawable.b1);
            }else{
                backgroundImage.setImageResource(backgroundResId);
            }
            Utils.showPickedBackground(backgroundImage, sharedPreferences, backgroundPath);
        } else {
            videoView.setVisibility(View.VISIBLE);
            String uri = preferences.getString(Constance.Prefe.KEY_BGR_VIDEO, null);
            // The stored video is used only if the path is non-empty and the file exists;
            // otherwise the bundled asset is used, and if that fails the error is logged and the
            // video view has no source.
            if (!TextUtils.isEmpty(uri) && new File(uri).exists()) {
                LogUtils.logE(TAG, "videoUri: " + uri);
                videoView.setDataSource(PatternCodeService.this, Uri.fromFile(new File(uri)));
                videoView.setLooping(true);
            } else {
                try {
                    AssetFileDescriptor fileDescriptor = getAssets().openFd("video/video_default.mp4");
                    videoView.setDataSource(fileDescriptor);
                    videoView.setLooping(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The blur is computed from the image view, not from the video.
        blurView.setBlurredView(backgroundImage);
        patternAdapter = new PatternLockAdapter(PatternCodeService.this, preferences,
                PatternCodeService.this,
                new BackButtonListener(this));
        // getViewPager returns the cached pager, so the adapter lands on the same instance added
        // to the container above.
        getViewPager().setAdapter(patternAdapter);
        // Horizontal style starts on page 1 and vertical on page 0, the same pages
        // onBackClickButtonListener returns to.
        if (!isStyleOpenLock) {
            getViewPager().setCurrentItem(1);
        }
        managerUtils.hideSystemUI(view);
        if (verticalPager != null) {
            // The zoom transformer is applied only to the vertical pager.
            verticalPager.setPageTransformer(true, new ZoomInTransformer());
        }

        getViewPager().addOnPageChangeListener(new PageChangeCallback(this));

        // The order is: cached swatch JSON first, then a palette from the picked file, then one
        // from drawable b1. setPaletteAdapter stores a swatch under COLOR_PALETTE, and this branch
        // reads that key back.
        if (preferences.getBoolean(Constance.Prefe.IS_TAKE_COLOR, false)) {
            String paletteJson = preferences.getString(Constance.Prefe.COLOR_PALETTE, null);
            if (!TextUtils.isEmpty(paletteJson)) {
                patternAdapter.setPalette(new Gson().fromJson(paletteJson, Palette.Swatch.class));
            } else if (!TextUtils.isEmpty(backgroundPath) && new File(backgroundPath).exists()) {
                Utils.PaletteGenerate(PatternCodeService.this, backgroundPath,
                        new PaletteFileCallback(this));
            } else {
                Utils.PaletteGenerate(PatternCodeService.this, R.drawable.b1,
                        new PaletteResourceCallback(this));
            }
        }

        // The window is added only after all content and background views are set up.
        windowManager.addView(view, lp);
        view.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // If the fullscreen bit is cleared, for example when the system bars are shown,
                // the immersive-sticky flags are applied again to hide the bars.
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    LogUtils.logE(TAG, "SYSTEM_UI_FLAG_FULLSCREEN");
                    view.setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            }
        });
    }

    @Override
    @SuppressLint("WrongConstant")
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A missing extra yields 0.
            int code = intent.getIntExtra(Constance.KEY_LOCK_PATTERN, 0);
            switch (code) {
                case Constance.KEY_SCREEN_OFF:
                    // The video is controlled only when the video background style is active.
                    if (backgroundStyle != 0 && videoView.isPlay()) {
                        videoView.pause();
                    }
                    break;
                case Constance.KEY_SCREEN_ON:
                    if (backgroundStyle != 0 && !videoView.isPlay()) {
                        videoView.play();
                    }
                    break;
                // For a pattern or PIN change, the request is remembered and the pager moves to
                // the page opposite the starting one: 0 for horizontal, 1 for vertical.
                case Constance.KEY_CHANGE_PATTERN:
                    pendingStyleChange = Constance.KEY_CHANGE_PATTERN;
                    if (!isStyleOpenLock) {
                        getViewPager().setCurrentItem(0);
                    } else {
                        getViewPager().setCurrentItem(1);
                    }
                    break;
                case Constance.KEY_CHANGE_PIN:
                    pendingStyleChange = Constance.KEY_CHANGE_PIN;
                    if (!isStyleOpenLock) {
                        getViewPager().setCurrentItem(0);
                    } else {
                        getViewPager().setCurrentItem(1);
                    }
                    break;
                case Constance.KEY_LOCK_FIRST:
                    if (backgroundStyle != 0 && !videoView.isPlay()) {
                        videoView.play();
                    }
                    break;
            }
        }
        // START_STICKY makes the system recreate the service after it is killed, possibly with a
        // null intent, which the check above handles.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (managerUtils != null) {
            managerUtils.removeActivityTransparent();
        }

        try {
            if (yoString != null) {
                yoString.stop(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (managerUtils != null) {
            managerUtils.stopMedia();
        }

        if (view != null) {
            // Removing the view takes the overlay window off the screen; without this it would
            // outlive the service.
            windowManager.removeView(view);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public ViewPager getViewPager() {
        if (!isStyleOpenLock) {
            if (horizontalPager == null) {
                horizontalPager = new ViewPagerHorizontal(PatternCodeService.this);
            }
            return horizontalPager;
        } else {
            if (verticalPager == null) {
                verticalPager = new ViewPagerVertical(PatternCodeService.this);
            }
            return verticalPager;
        }
    }

    @Override
    public void onTouchViewListener(int eventAction) {
        // On ACTION_DOWN the pager stops intercepting touches, so the child view gets the gesture
        // instead of a page swipe; any other action allows interception again.
        getViewPager().requestDisallowInterceptTouchEvent(eventAction == MotionEvent.ACTION_DOWN);
    }

    @Override
    @SuppressLint({"WrongConstant", "SwitchIntDef"})
    public void onSetLockSuccessfullyListener() {
        if (view != null) {
            // The slide direction follows the pager's orientation: up for vertical, left for
            // horizontal.
            Techniques techniques = Techniques.SlideOutLeft;
            if (isStyleOpenLock) {
                techniques = Techniques.SlideOutUp;
            } else {
                techniques = Techniques.SlideOutLeft;
            }
            try {
                yoString = YoYo.with(techniques)
                        .duration(1000)
                        .onEnd(new AnimationEndCallback(PatternCodeService.this))
                        .playOn(view);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Posted after 1000 ms, the same as the animation's duration.
            new Handler().postDelayed(new DelayedStopRunnable(this), 1000);
        } else {
            stopSelf();
        }

        // The broadcast runs whether or not the view existed, after the stop has been requested or
        // scheduled.
        if (pendingStyleChange != 0) {
            Intent i = new Intent();
            i.setAction(Constance.ACTION_CHANGE_LOCK);
            i.putExtra(Constance.OPEN_STYLE_CHANGE_LOCK, pendingStyleChange);
            sendBroadcast(i);
        }
    }

    @Override
    public void onClickLockViewListener() {
        // Vibration and sound are each gated by their own preference, both off by default.
        if (preferences.getBoolean(Constance.Prefe.IS_ACTIVE_VIBRATION, false)) {
            managerUtils.vibration();
        }
        if (preferences.getBoolean(Constance.Prefe.IS_ACTIVE_SOUND, false)) {
            managerUtils.initMedia();
        }
    }

    @Override
    public void onBackClickButtonListener() {
        if (!isStyleOpenLock) {
            getViewPager().setCurrentItem(1);
        } else {
            getViewPager().setCurrentItem(0);
        }
    }

    @SuppressLint("WrongConstant")
    public void setPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Vertical style makes the blur grow with the drag offset in bands of 140 px, for example
        // 100 px gives 1 and 300 px gives 6. Offsets above 700 leave the radius unchanged.
        if (isStyleOpenLock) {
            if (positionOffsetPixels != 0) {
                if (blurView.getVisibility() == View.GONE) {
                    blurView.setVisibility(View.VISIBLE);
                }
                if (positionOffsetPixels <= 140) {
                    blurView.setBlurRadius(1);
                } else if (positionOffsetPixels <= 280) {
                    blurView.setBlurRadius(4);
                } else if (positionOffsetPixels <= 420) {
                    blurView.setBlurRadius(6);
                } else if (positionOffsetPixels <= 560) {
                    blurView.setBlurRadius(8);
                } else if (positionOffsetPixels <= 700) {
                    blurView.setBlurRadius(10);
                }
            } else {
                // Once the vertical pager is at rest on page 0, the blur is hidden.
                if (getViewPager().getCurrentItem() == 0) {
                    blurView.setVisibility(View.GONE);
                }
            }
            blurView.invalidate();
        } else {
            // Horizontal style reverses the bands on page 0, for example 100 px gives 10 and 300
            // px gives 6. On any other page the blur is hidden.
            if (position == 0) {
                if (blurView.getVisibility() == View.GONE) {
                    blurView.setVisibility(View.VISIBLE);
                }
                if (positionOffsetPixels <= 140) {
                    blurView.setBlurRadius(10);
                } else if (positionOffsetPixels <= 280) {
                    blurView.setBlurRadius(8);
                } else if (positionOffsetPixels <= 420) {
                    blurView.setBlurRadius(6);
                } else if (positionOffsetPixels <= 560) {
                    blurView.setBlurRadius(4);
                } else if (positionOffsetPixels <= 700) {
                    blurView.setBlurRadius(1);
                }
            } else {
                blurView.setVisibility(View.GONE);
            }
            blurView.invalidate();
        }
    }

    /**
     * The vibrant swatch is stored as JSON so the next onCreate can reuse it without generating
     * again. Any exception is logged and the adapter keeps its current palette.
     */
    public void setPaletteAdapter(Palette palette) {
        try {
            Palette.Swatch swatch = palette.getVibrantSwatch();
            preferences.setString(Constance.Prefe.COLOR_PALETTE, new Gson().toJson(swatch));
            patternAdapter.setPalette(swatch);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Maps the panel offset to a radius in steps of 0.1, for example 0.35 gives 4. Anything above
     * 0.8 gives 10; no step gives 9.
     */
    public void setPanelSlide(float slideOffset) {
        if (slideOffset <= 0.1) {
            blurView.setBlurRadius(1);
        } else if (slideOffset <= 0.2) {
            blurView.setBlurRadius(2);
        } else if (slideOffset <= 0.3) {
            blurView.setBlurRadius(3);
        } else if (slideOffset <= 0.4) {
            blurView.setBlurRadius(4);
        } else if (slideOffset <= 0.5) {
            blurView.setBlurRadius(5);
        } else if (slideOffset <= 0.6) {
            blurView.setBlurRadius(6);
        } else if (slideOffset <= 0.7) {
            blurView.setBlurRadius(7);
        } else if (slideOffset <= 0.8) {
            blurView.setBlurRadius(8);
        } else {
            blurView.setBlurRadius(10);
        }
        blurView.invalidate();
    }

    /**
     * DRAGGING only shows the blur. COLLAPSED resets and hides it and re-enables paging. EXPANDED
     * sets full blur and disables paging so the pager does not swipe under the open panel. Other
     * states change nothing.
     */
    @SuppressLint("WrongConstant")
    public void setPanelStateChanged(SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        if (newState.equals(SlidingUpPanelLayout.PanelState.DRAGGING)) {
            blurView.setVisibility(View.VISIBLE);
        } else if (newState.equals(SlidingUpPanelLayout.PanelState.COLLAPSED)) {
            blurView.setBlurRadius(1);
            blurView.setVisibility(View.GONE);
            try {
                if (horizontalPager != null) {
                    horizontalPager.setPagingEnabled(true);
                }
                if (verticalPager != null) {
                    verticalPager.setPagingEnabled(true);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (newState.equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {
            blurView.setBlurRadius(10);
            if (horizontalPager != null) {
                horizontalPager.setPagingEnabled(false);
            }
            if (verticalPager != null) {
                verticalPager.setPagingEnabled(false);
            }
        }
    }
}
