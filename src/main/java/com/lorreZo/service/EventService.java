package com.lorreZo.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.NotificationCompat;
import androidx.palette.graphics.Palette;
import androidx.viewpager.widget.ViewPager;

import com.RenviVik.paybala.util.MyApplication;
import com.ToxicBakery.viewpager.transforms.ZoomInTransformer;
import com.google.gson.Gson;
import com.jalvodex.phone.lock.R;
import com.nightonke.blurlockview.BlurView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.lorreZo.adapter.DefaultAdapter;
import com.lorreZo.event.OnLockServiceListener;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.ManagerUtils;
import com.lorreZo.utils.PreferencesUtils;
import com.lorreZo.utils.Utils;
import com.lorreZo.view.TextureVideoView;
import com.lorreZo.view.ViewPagerHorizontal;
import com.lorreZo.view.ViewPagerVertical;

import java.io.File;

/**
 * Foreground service that stays up while the lock is on. KEY_SETTING_LOCK codes arrive through
 * onStartCommand: 5 stops the lock; 1 (screen on), 2 (screen off) and 7 (show now) show the lock.
 * With a PIN or a pattern active, every code but 5 is handed on to PinCodeService or
 * PatternCodeService; otherwise this service shows the plain swipe lock itself, which goes away
 * when the pager reaches its transparent page while the service keeps running.
 */
public class EventService extends Service implements OnLockServiceListener {
    public static final String TAG = EventService.class.getSimpleName();
    public WindowManager windowManager;
    public View view;
    public BlurView blurView;
    public ImageView backgroundImage;
    public TextureVideoView videoView;
    public RelativeLayout viewPagerContainer;
    public ViewPagerHorizontal horizontalPager;
    public ViewPagerVertical verticalPager;
    public DefaultAdapter defaultAdapter;
    public PreferencesUtils preferences;
    public ManagerUtils managerUtils;
    public SharedPreferences sharedPreferences;
    public boolean isStyleOpenLock;
    public int backgroundStyle;
    public String backgroundPath;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Started through ManagerUtils.startService, so it must enter the foreground at once.
        Notification notification = new NotificationCompat
                .Builder(getApplicationContext(), MyApplication.APP_INSTALL_RECEIVER_CHANNEL_ID)
                .setSmallIcon(R.drawable.iconapp)
                .setContentTitle("LockScreen  is Running")
                .build();
        startForeground(2, notification);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        managerUtils = ManagerUtils.getInstance().set(this);
        preferences = PreferencesUtils.getInstance(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A plain start (code 0) or a sticky restart only keeps the service ready for the screen
        // going off.
        if (intent != null) {
            int code = intent.getIntExtra(Constance.KEY_SETTING_LOCK, 0);
            if (code == Constance.KEY_STOP_LOCK) {
                stopService(new Intent(this, PinCodeService.class));
                stopService(new Intent(this, PatternCodeService.class));
                stopSelf();
            } else if (code != 0) {
                if (preferences.getBoolean(Constance.Prefe.IS_ACTIVE_PASS, false)) {
                    Intent lock = new Intent(this, PinCodeService.class);
                    lock.putExtra(Constance.KEY_LOCK_PIN, code);
                    startService(lock);
                } else if (preferences.getBoolean(Constance.Prefe.IS_ACTIVE_PATTERN, false)) {
                    Intent lock = new Intent(this, PatternCodeService.class);
                    lock.putExtra(Constance.KEY_LOCK_PATTERN, code);
                    startService(lock);
                } else if (code == Constance.KEY_SCREEN_ON || code == Constance.KEY_SCREEN_OFF || code == Constance.KEY_LOCK_FIRST) {
                    showLock();
                    // Only the video style has a source; the screen going off pauses it.
                    if (backgroundStyle != 0) {
                        if (code == Constance.KEY_SCREEN_OFF && videoView.isPlay()) {
                            videoView.pause();
                        } else if (code != Constance.KEY_SCREEN_OFF && !videoView.isPlay()) {
                            videoView.play();
                        }
                    }
                }
            }
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        removeLock();
        super.onDestroy();
    }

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
     * Builds the overlay the way PatternCodeService does, over a DefaultAdapter, unless it is
     * already shown. The transparent page is item 0 when horizontal and item 1 when vertical;
     * reaching it unlocks.
     */
    @SuppressLint("WrongConstant")
    public void showLock() {
        if (view != null) return;
        int viewType = Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_SYSTEM_ALERT :
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        int flag = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            flag = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flag = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        // base window flags of the lock screen overlay, as in PatternCodeService
        flag += PatternCodeService.LOCK_WINDOW_FLAGS;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
                viewType,
                flag,
                PixelFormat.TRANSLUCENT);

        view = LayoutInflater.from(this).inflate(R.layout.service_lockscreen, null);
        blurView = view.findViewById(R.id.bv_view);
        backgroundImage = view.findViewById(R.id.imv_bgr);
        videoView = view.findViewById(R.id.tvv_bgr_video);
        viewPagerContainer = view.findViewById(R.id.rl_view_pager);

        // Read for each new overlay, with a new pager, so a changed style shows on the next lock.
        isStyleOpenLock = preferences.getBoolean(Constance.Prefe.STYLES_OPEN_LOCKSCREEN, false);
        horizontalPager = null;
        verticalPager = null;
        viewPagerContainer.addView(getViewPager());

        backgroundStyle = preferences.getInteger(Constance.Prefe.KEY_STYLE_BGR_LOCK, 0);
        backgroundPath = preferences.getString(Constance.Prefe.BGR_LOCKSCREEN, null);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        int backgroundResId = sharedPreferences.getInt("background_resource_id", R.drawable.b1);
        if (backgroundStyle == 0) {
            videoView.setVisibility(View.GONE);
            backgroundImage.setImageResource(backgroundResId == 0 ? R.drawable.b1 : backgroundResId);
            Utils.showPickedBackground(backgroundImage, sharedPreferences, backgroundPath);
        } else {
            videoView.setVisibility(View.VISIBLE);
            String uri = preferences.getString(Constance.Prefe.KEY_BGR_VIDEO, null);
            try {
                if (!TextUtils.isEmpty(uri) && new File(uri).exists()) {
                    videoView.setDataSource(this, Uri.fromFile(new File(uri)));
                } else {
                    videoView.setDataSource(getAssets().openFd("video/video_default.mp4"));
                }
                videoView.setLooping(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        blurView.setBlurredView(backgroundImage);

        defaultAdapter = new DefaultAdapter(this, preferences, this);
        getViewPager().setAdapter(defaultAdapter);
        if (!isStyleOpenLock) {
            getViewPager().setCurrentItem(1);
        }
        managerUtils.hideSystemUI(view);
        if (verticalPager != null) {
            verticalPager.setPageTransformer(true, new ZoomInTransformer());
        }
        getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The lock page's clock and text fade as it moves toward the transparent page.
                if (isStyleOpenLock) {
                    defaultAdapter.setAlphaText(position == 0 ? 1 - positionOffset : 0);
                } else {
                    defaultAdapter.setAlphaText(position == 0 ? positionOffset : 1);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (position == (isStyleOpenLock ? 1 : 0)) {
                    removeLock();
                }
            }
        });

        // Palette source order, as in PatternCodeService: cached swatch JSON, then the background
        // file, then b1.
        if (preferences.getBoolean(Constance.Prefe.IS_TAKE_COLOR, false)) {
            String paletteJson = preferences.getString(Constance.Prefe.COLOR_PALETTE, null);
            Utils.OnColorPaletteListener paletteListener = new Utils.OnColorPaletteListener() {
                @Override
                public void onGlidePaletteListener(Palette palette) {
                    setPaletteAdapter(palette);
                }
            };
            if (!TextUtils.isEmpty(paletteJson)) {
                defaultAdapter.setPalette(new Gson().fromJson(paletteJson, Palette.Swatch.class));
            } else if (!TextUtils.isEmpty(backgroundPath) && new File(backgroundPath).exists()) {
                Utils.PaletteGenerate(this, backgroundPath, paletteListener);
            } else {
                Utils.PaletteGenerate(this, R.drawable.b1, paletteListener);
            }
        }

        windowManager.addView(view, lp);
        view.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Whenever the system shows the bars again, the immersive flags are reapplied.
                if (view != null && (visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            }
        });
    }

    /**
     * Unlocks: the overlay window goes (its video player is released as it detaches), the service
     * stays for the next lock.
     */
    public void removeLock() {
        if (view == null) return;
        windowManager.removeView(view);
        view = null;
        managerUtils.removeActivityTransparent();
    }

    public void setPaletteAdapter(Palette palette) {
        try {
            Palette.Swatch swatch = palette.getVibrantSwatch();
            preferences.setString(Constance.Prefe.COLOR_PALETTE, new Gson().toJson(swatch));
            defaultAdapter.setPalette(swatch);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setPagingEnabled(boolean enabled) {
        if (horizontalPager != null) horizontalPager.setPagingEnabled(enabled);
        if (verticalPager != null) verticalPager.setPagingEnabled(enabled);
    }

    /**
     * The control panel's slide sets the blur in steps of 0.1, as in the other lock services: 1 up
     * to 0.1, 2 up to 0.2, and so on to 8 up to 0.8, then 10 above 0.8.
     */
    @Override
    public void onPanelSlide(float slideOffset) {
        if (slideOffset > 0.8) {
            blurView.setBlurRadius(10);
        } else {
            blurView.setBlurRadius(Math.max(1, (int) Math.ceil(slideOffset * 10.0)));
        }
        blurView.invalidate();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onPanelStateChanged(SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        // Expanded: full blur and no paging, so swipes reach the panel. Collapsed: both undone.
        if (newState == SlidingUpPanelLayout.PanelState.DRAGGING) {
            blurView.setVisibility(View.VISIBLE);
        } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            blurView.setBlurRadius(1);
            blurView.setVisibility(View.GONE);
            setPagingEnabled(true);
        } else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            blurView.setBlurRadius(10);
            setPagingEnabled(false);
        }
    }

    @Override
    public void onRemoveLockScreenListener() {
        removeLock();
    }

    @Override
    public void onClickButtonListener(String type) {
        // LockFirstView has already opened the app; the lock moves out of its way.
        removeLock();
    }

    @Override
    public void onClickNotificationListener(String type) {
        Utils.openAppsLaucher(this, type);
        removeLock();
    }
}
