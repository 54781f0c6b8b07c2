/*
 * Runs a full-screen lock screen as an overlay window owned by a started service, showing a pager
 * of lock pages over a blurred image or looping video background. onCreate builds the window,
 * picks a horizontal or vertical pager from a preference, wires the adapter and listeners, and
 * adds the view to the WindowManager. onStartCommand uses an int extra to play or pause the video,
 * or to move to the PIN page and remember a requested lock change. Page scrolling and the sliding
 * panel adjust the blur radius and visibility. A successful unlock slides the view out, stops the
 * service after 800 ms, and broadcasts any pending lock change.
 */
package com.lorreZo.service;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.waynell.library.DropAnimationView;
import com.lorreZo.adapter.PinLockAdapter;
import com.lorreZo.event.OnLockServiceListener;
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

import unnamed.StopServiceTask;

/**
 * Page indices depend on isStyleOpenLock: horizontally, page 1 is the lock page and page 0 the PIN
 * page; vertically, page 0 is the lock page and page 1 the PIN page.
 */
public class PinCodeService extends Service implements OnLockViewListener {
    public static final String TAG = PinCodeService.class.getSimpleName();
    public ViewPagerHorizontal horizontalPager;
    public ViewPagerVertical verticalPager;
    public WindowManager windowManager;
    public View view;
    public BlurView blurView;
    /**
     * Handle to the slide-out animation, kept so onDestroy can stop it if the service ends
     * mid-animation.
     */
    public YoYo.YoYoString yoString;
    public RelativeLayout viewPagerContainer;
    public ImageView backgroundImage;
    public TextureVideoView videoView;
    /**
     * Zero means no lock change is pending; onStartCommand sets it to KEY_CHANGE_PATTERN or
     * KEY_CHANGE_PIN, and onSetLockSuccessfullyListener broadcasts it.
     */
    public int openStyleChangeLock = 0;
    public PinLockAdapter pinLockAdapter;
    /**
     * True selects the vertical pager; read once in onCreate before the first getViewPager call.
     */
    public boolean isStyleOpenLock;
    public SharedPreferences sharedPreferences;
    public PreferencesUtils preferencesUtils;
    public String backgroundPath;
    /**
     * Zero selects the image background; any other value selects the video background and enables
     * the play and pause handling.
     */
    public int backgroundStyle;
    public ManagerUtils managerUtils;
    public DropAnimationView dropAnimationView;
    public int backgroundResourceId;

    /**
     * Creates the pager for the current orientation on first use and returns the same instance
     * afterwards. The other pager field stays null, so later null checks show which orientation is
     * active.
     */
    public ViewPager getViewPager() {
        if (!isStyleOpenLock) {
            if (horizontalPager == null)
                horizontalPager = new ViewPagerHorizontal(this);
            return horizontalPager;
        }
        if (verticalPager == null)
            verticalPager = new ViewPagerVertical(this);
        return verticalPager;
    }

    /**
     * Returns null because the service is only started, never bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Returns to the lock page: index 1 for the horizontal pager, index 0 for the vertical one.
     */
    @Override
    public void onBackClickButtonListener() {
        if (!isStyleOpenLock) {
            getViewPager().setCurrentItem(1);
        } else
            getViewPager().setCurrentItem(0);
    }

    /**
     * Both feedback preferences default to false, so nothing happens until the user turns them on.
     */
    @Override
    public void onClickLockViewListener() {
        if (preferencesUtils.getBoolean(Constance.Prefe.IS_ACTIVE_VIBRATION, false))
            managerUtils.vibration();
        if (preferencesUtils.getBoolean(Constance.Prefe.IS_ACTIVE_SOUND, false)) {
            managerUtils.initMedia();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate() {
        super.onCreate();
        int layoutFlag;
        // From Android O, overlay windows must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            layoutFlag = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        else layoutFlag = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        int flags = 0;
        // Before KitKat no flags are set, so the window is added with flags of 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flags += WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON |
                    WindowManager.LayoutParams.FLAG_BLUR_BEHIND |
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                    WindowManager.LayoutParams.FLAG_FULLSCREEN |
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                    WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            ;
        }

        // Lollipop and later also draw the system bar backgrounds. KitKat only gets translucent
        // status, which the earlier block already set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            flags += WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            flags += WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // Fills the screen with a translucent pixel format, so see-through parts of the layout
        // show what lies behind.
        final WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                layoutFlag,
                flags,
                PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        view = LayoutInflater.from(this).inflate(R.layout.service_lockscreen, null);
        blurView = view.findViewById(R.id.bv_view);
        backgroundImage = view.findViewById(R.id.imv_bgr);
        videoView = view.findViewById(R.id.tvv_bgr_video);
        viewPagerContainer = view.findViewById(R.id.rl_view_pager);
        dropAnimationView = view.findViewById(R.id.drop_animation_view);
        managerUtils = ManagerUtils.getInstance().set(this);
        preferencesUtils = PreferencesUtils.getInstance(this);
        isStyleOpenLock = preferencesUtils.getBoolean(Constance.Prefe.STYLES_OPEN_LOCKSCREEN, false);
        viewPagerContainer.addView(getViewPager());
        // The service is the adapter's lock-view listener. The anonymous listener sends panel
        // events back to the blur methods and handles leaving the lock page.
        pinLockAdapter = new PinLockAdapter(this, preferencesUtils, this, new OnLockServiceListener() {
            @Override
            public void onPanelSlide(float slideOffset) {
                setPanelSlide(slideOffset);
            }

            @Override
            public void onPanelStateChanged(SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                setPanelStateChanged(previousState, newState);
            }

            @Override
            public void onRemoveLockScreenListener() {
                // Leaving the lock screen first shows the PIN page, opposite the lock page.
                getViewPager().setCurrentItem(isStyleOpenLock ? 1 : 0);
            }

            @Override
            public void onClickButtonListener(String type) {
                onRemoveLockScreenListener();
            }

            // Launches the app that matches the notification's type, then moves to the PIN page.
            @Override
            public void onClickNotificationListener(String type) {
                Utils.openAppsLaucher(PinCodeService.this, type);
                onRemoveLockScreenListener();
            }
        });
        getViewPager().setAdapter(pinLockAdapter);
        // The horizontal pager starts on page 1, its lock page. The vertical pager keeps its
        // default page 0, which is its lock page.
        if (!isStyleOpenLock)
            getViewPager().setCurrentItem(1);
        // Only the vertical pager gets the zoom transformer, because verticalPager is non-null
        // only when isStyleOpenLock is true.
        if (verticalPager != null)
            verticalPager.setPageTransformer(true, new ZoomInTransformer());
        dropAnimationView.startAnimation();
        backgroundStyle = preferencesUtils.getInteger(Constance.Prefe.KEY_STYLE_BGR_LOCK, 0);
        backgroundPath = preferencesUtils.getString(Constance.Prefe.BGR_LOCKSCREEN, null);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        backgroundResourceId = sharedPreferences.getInt("background_resource_id", R.drawable.b1);

        if (backgroundStyle == 0) {
            videoView.setVisibility(View.GONE);
            System.out.println("image bg===" + backgroundResourceId);
            if (backgroundResourceId == 0) {
                backgroundImage.setImageResource(R.drawable.b1);
            } else
                backgroundImage.setImageResource(backgroundResourceId);
            Utils.showPickedBackground(backgroundImage, sharedPreferences, backgroundPath);
        } else {

            // A user video is used only when the stored path is non-empty and the file exists.
            // Otherwise the bundled asset video is loaded.
            videoView.setVisibility(View.VISIBLE);
            String videoUri = preferencesUtils.getString(Constance.Prefe.KEY_BGR_VIDEO, null);
            if (!TextUtils.isEmpty(videoUri) && new File(videoUri).exists()) {
                LogUtils.logE(TAG, "videoUri: " + videoUri);
                videoView.setDataSource(
                        this,
                        Uri.fromFile(new File(videoUri)));
                videoView.setLooping(true);
            } else {
                // openFd throws if the asset cannot be opened. The error is printed and the video
                // is left without a source.
                try {
                    videoView.setDataSource(getAssets().openFd("video/video_default.mp4"));
                    videoView.setLooping(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        // The blur always samples the image view, even when the video background is shown.
        blurView.setBlurredView(backgroundImage);
        managerUtils.hideSystemUI(view);
        // Scroll progress drives the blur through setPageScrolled; page selection is not used.
        getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                setPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {

            }
        });
        // With colour theming on, a cached swatch JSON in COLOR_PALETTE is reused. Without one, a
        // palette is generated from the picked background file if it exists, or else from
        // R.drawable.b1. setPaletteAdapter then caches the result for later starts.
        if (preferencesUtils.getBoolean(Constance.Prefe.IS_TAKE_COLOR, false)) {
            String palette = preferencesUtils.getString(Constance.Prefe.COLOR_PALETTE, null);
            if (TextUtils.isEmpty(palette) && palette == null) {
                if (!TextUtils.isEmpty(backgroundPath) && new File(backgroundPath).exists()) {
                    Utils.PaletteGenerate(this, backgroundPath, new Utils.OnColorPaletteListener() {
                        @Override
                        public void onGlidePaletteListener(Palette palette) {
                            setPaletteAdapter(palette);
                        }
                    });
                } else
                    Utils.PaletteGenerate(this, R.drawable.b1, new Utils.OnColorPaletteListener() {
                        @Override
                        public void onGlidePaletteListener(Palette palette) {
                            setPaletteAdapter(palette);

                        }
                    });
            } else {

                LogUtils.logE(TAG, "palette0 " + palette);
                Gson gson = new Gson();
                // Restores the cached swatch with Gson and passes it straight to the adapter,
                // without generating a new palette.
                pinLockAdapter.setPalette(gson.fromJson(palette, Palette.Swatch.class));
            }
        }
        // The view is added only after the pager, background and palette are set up, so it first
        // appears fully built.
        windowManager.addView(view, localLayoutParams);
        // Whenever the fullscreen flag is cleared, for example when the system bars are revealed,
        // the immersive sticky flags are set again to hide the bars.
        view.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    LogUtils.logE(TAG, "SYSTEM_UI_FLAG_FULLSCREEN");
                    view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            }
        });
    }

    /**
     * Cleans up in this order: restore the managers' state, stop the animation, stop media, then
     * remove the overlay window. Each step is guarded because onCreate may not have finished.
     */
    @Override
    public void onDestroy() {
        if (managerUtils != null)
            managerUtils.removeActivityTransparent();
        try {
            if (yoString != null)
                yoString.stop(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (managerUtils != null)
            managerUtils.stopMedia();
        if (view != null) {
            // windowManager is assigned before view in onCreate, so a non-null view means
            // windowManager is set too.
            windowManager.removeView(view);
        }
        super.onDestroy();

    }

    @Override
    public void onTouchViewListener(int eventAction) {

    }

    /**
     * Slides the view out in the pager's direction: left for horizontal, up for vertical.
     * StopServiceTask is posted after 800 ms so the 800 ms animation can finish first. With no
     * view, the service stops at once.
     */
    @Override
    public void onSetLockSuccessfullyListener() {
        if (view != null) {
            Techniques techniques;
            if (!isStyleOpenLock) {
                techniques = Techniques.SlideOutLeft;
            } else
                techniques = Techniques.SlideOutUp;
            try {
                yoString = YoYo
                        .with(techniques)
                        .duration(800)
                        .onEnd(new YoYo.AnimatorCallback() {
                            @Override
                            public void call(Animator animator) {
                            }
                        })
                        .playOn(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Handler() binds to the calling thread's looper, so the stop task runs on that
            // thread.
            Handler handler = new Handler();
            handler.postDelayed(new StopServiceTask(this), 800);
        } else stopSelf();
        // The broadcast is sent on both paths, so a change-lock request made through
        // onStartCommand reaches its receiver after the unlock.
        if (openStyleChangeLock != 0) {
            Intent broadcastIntent = new Intent();
            broadcastIntent.setAction(Constance.ACTION_CHANGE_LOCK);
            broadcastIntent.putExtra(Constance.OPEN_STYLE_CHANGE_LOCK, openStyleChangeLock);
            sendBroadcast(broadcastIntent);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is null when the system restarts the sticky service, and then no action is
        // taken.
        if (intent != null) {
            // A missing extra reads as 0, and a value that matches no case does nothing.
            int lockPin = intent.getIntExtra(Constance.KEY_LOCK_PIN, 0);
            System.out.println("key lock==" + lockPin);
            switch (lockPin) {
                case Constance.KEY_SCREEN_ON:
                    // Play and pause apply only in video mode, and the isPlay check avoids calling
                    // play or pause twice.
                    if (backgroundStyle != 0 && !videoView.isPlay()) {
                        videoView.play();
                    }
                    break;
                case Constance.KEY_SCREEN_OFF:
                    if (backgroundStyle != 0 && videoView.isPlay()) {
                        videoView.pause();
                    }
                    break;
                // Records which lock to change, then shows the PIN page: index 0 horizontally,
                // index 1 vertically.
                case Constance.KEY_CHANGE_PATTERN:
                    openStyleChangeLock = Constance.KEY_CHANGE_PATTERN;
                    if (!isStyleOpenLock) {
                        getViewPager().setCurrentItem(0);
                    } else
                        getViewPager().setCurrentItem(1);
                    break;
                case Constance.KEY_CHANGE_PIN:
                    openStyleChangeLock = Constance.KEY_CHANGE_PIN;
                    if (!isStyleOpenLock) {
                        getViewPager().setCurrentItem(0);
                    } else
                        getViewPager().setCurrentItem(1);
                    break;

                case Constance.KEY_LOCK_FIRST:
                    LogUtils.logE(TAG, "styleBgrLock: " + backgroundStyle + "\n"
                            + videoView.isPlay());
                    if (backgroundStyle != 0 && !videoView.isPlay()) {
                        videoView.play();
                    }
                    break;
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, which delivers
        // a null intent.
        return START_STICKY;
    }

    /**
     * Horizontally, the blur shows while scrolling between pages 0 and 1. The radius shrinks as
     * the offset grows: 150 px gives 8, 600 px gives 1. Vertically, the radius grows with the
     * offset, so 150 px gives 4 and 600 px gives 10. At rest on page 0 the blur is hidden. Offsets
     * above 700 px leave the radius unchanged.
     */
    @SuppressLint("WrongConstant")
    public void setPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (!isStyleOpenLock) {
            if (position == 0) {
                if (blurView.getVisibility() == View.GONE)
                    blurView.setVisibility(View.VISIBLE);
                if (positionOffsetPixels <= 140) {
                    blurView.setBlurRadius(10);
                } else if (positionOffsetPixels <= 280)
                    blurView.setBlurRadius(8);
                else if (positionOffsetPixels <= 420)
                    blurView.setBlurRadius(6);
                else if (positionOffsetPixels <= 560)
                    blurView.setBlurRadius(4);
                else if (positionOffsetPixels <= 700)
                    blurView.setBlurRadius(1);
            } else blurView.setVisibility(View.GONE);
            blurView.invalidate();
        } else {
            if (positionOffsetPixels != 0) {
                if (blurView.getVisibility() == View.GONE)
                    blurView.setVisibility(View.VISIBLE);
                if (positionOffsetPixels <= 140) {
                    blurView.setBlurRadius(1);
                } else if (positionOffsetPixels <= 280)
                    blurView.setBlurRadius(4);
                else if (positionOffsetPixels <= 420)
                    blurView.setBlurRadius(6);
                else if (positionOffsetPixels <= 560)
                    blurView.setBlurRadius(8);
                else if (positionOffsetPixels <= 700)
                    blurView.setBlurRadius(10);
            } else {
                // A zero offset while resting on page 0, the vertical lock page, hides the blur.
                // Resting on page 1 leaves it unchanged.
                if (getViewPager().getCurrentItem() == 0)
                    blurView.setVisibility(View.GONE);
            }
            blurView.invalidate();
        }

    }

    /**
     * Stores the vibrant swatch of the palette and passes it to the adapter.
     */
    public void setPaletteAdapter(Palette palette) {
        // If palette is null or the swatch cannot be stored, the exception is printed and the
        // cache and adapter keep their previous values.
        try {

            Palette.Swatch mSwatch = palette.getVibrantSwatch();
            preferencesUtils.setString(Constance.Prefe.COLOR_PALETTE, new Gson().toJson(mSwatch));
            pinLockAdapter.setPalette(mSwatch);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPanelSlide(float slideOffset) {
        // Maps slide offset in tenths to a radius. For example, 0.35 gives 4, and any offset above
        // 0.8 gives 10.
        if (slideOffset <= 0.1)
            blurView.setBlurRadius(1);
        else if (slideOffset <= 0.2)
            blurView.setBlurRadius(2);
        else if (slideOffset <= 0.3)
            blurView.setBlurRadius(3);
        else if (slideOffset <= 0.4)
            blurView.setBlurRadius(4);
        else if (slideOffset <= 0.5)
            blurView.setBlurRadius(5);
        else if (slideOffset <= 0.6)
            blurView.setBlurRadius(6);
        else if (slideOffset <= 0.7)
            blurView.setBlurRadius(7);
        else if (slideOffset <= 0.8)
            blurView.setBlurRadius(8);
        else
            blurView.setBlurRadius(10);

        // Forces a redraw so the new radius shows at once.
        blurView.invalidate();
    }

    /**
     * DRAGGING shows the blur. COLLAPSED resets the radius to 1, hides the blur and re-enables
     * paging. EXPANDED sets the radius to 10 and disables paging, so swipes reach the panel and
     * not the pager. Other panel states change nothing. newState must not be null because equals
     * is called on it.
     */
    @SuppressLint("WrongConstant")
    public void setPanelStateChanged(SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        if (newState.equals(SlidingUpPanelLayout.PanelState.DRAGGING)) {
            blurView.setVisibility(View.VISIBLE);
        } else if (newState.equals(SlidingUpPanelLayout.PanelState.COLLAPSED)) {
            blurView.setBlurRadius(1);
            blurView.setVisibility(View.GONE);
            try {
                // Both pagers are null-checked because only the one for the current orientation
                // exists.
                if (horizontalPager != null)
                    horizontalPager.setPagingEnabled(true);
                if (verticalPager != null)
                    verticalPager.setPagingEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (newState.equals(SlidingUpPanelLayout.PanelState.EXPANDED)) {
            blurView.setBlurRadius(10);
            if (horizontalPager != null)
                horizontalPager.setPagingEnabled(false);
            if (verticalPager != null)
                verticalPager.setPagingEnabled(false);
        }

    }
}
