package com.lorreZo.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.palette.graphics.Palette;

import com.RenviVik.paybala.service.BootService;
import com.google.gson.Gson;
import com.jalvodex.phone.lock.R;
import com.lorreZo.utils.PreferencesUtils;
import com.lorreZo.view.LockFirstView;
import com.lorreZo.view.ViewOClock;
import com.nightonke.blurlockview.BlurLockView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.takwolf.android.lock9.Lock9View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** The lock overlay (jobs 20-22, 25) and the lock codes its services pass on. */
@RunWith(RobolectricTestRunner.class)
public class LockOverlayTest {
    Application app;
    PreferencesUtils prefs;

    @Before
    public void setUp() {
        PreferencesUtils.instance = null; // the singleton would keep an earlier test's preferences
        app = RuntimeEnvironment.getApplication();
        prefs = PreferencesUtils.getInstance(app);
        prefs.setBoolean("IS_ACTIVE_LOCK", true);
        // ControlView binds the music service when the lock shows.
        MusicNotificationService music = Robolectric.buildService(MusicNotificationService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicNotificationService.class), music.onBind(new Intent()));
    }

    /** What the app started next, built and started as the system would. */
    <T extends Service> T follow(Class<T> cls) {
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildService(cls, intent).create().startCommand(0, 1).get();
    }

    /** The screen goes off with BootService's ScreenOn registered. */
    EventService screenOff() {
        follow(BootService.class);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        return follow(EventService.class);
    }

    static List<View> windows(Context context) {
        ShadowWindowManagerImpl wm = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        return wm.getViews();
    }

    /** A second of frames: the panel and the pager settle as they draw. */
    static void frames(View root) {
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            root.draw(new android.graphics.Canvas());
        }
    }

    /** A finger moving over the view by the given parts of its width and height. */
    static void swipe(View view, float dx, float dy) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() * (dx < 0 ? 0.9f : 0.1f), y = view.getHeight() * (dy < 0 ? 0.9f : 0.1f);
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 0, x, y, 0));
        for (int i = 1; i <= 10; i++)
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, 2,
                    x + view.getWidth() * dx * i / 10, y + view.getHeight() * dy * i / 10, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 110, 1,
                x + view.getWidth() * dx, y + view.getHeight() * dy, 0));
    }

    @Test
    public void job20_screenOffShowsLockAndSwipeUnlocks() {
        prefs.setString("KEY_TEXT_SLIDE", "Hello");
        prefs.setBoolean("IS_TAKE_COLOR", true);
        prefs.setString("COLOR_PALETTE", new Gson().toJson(new Palette.Swatch(Color.GREEN, 10)));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("background_resource_id", R.drawable.b5).apply();

        EventService service = screenOff();
        View overlay = service.view;
        assertTrue(windows(service).contains(overlay));
        assertEquals(R.drawable.b5, shadowOf(service.backgroundImage.getDrawable()).getCreatedFromResId());
        LockFirstView lock = service.defaultAdapter.lockFirstView;
        System.out.println("lock=" + lock + " item=" + service.getViewPager().getCurrentItem());
        assertTrue(lock.clockView instanceof ViewOClock);
        assertEquals("Hello", lock.slideTextView.getText().toString());
        assertEquals(Color.GREEN, lock.slideTextView.getCurrentTextColor());

        // Pulling the control centre up blurs the background fully.
        lock.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        frames(overlay);
        System.out.println("state=" + lock.slidingPanel.getPanelState());
        assertEquals(10, service.blurView.blurRadius);

        lock.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        frames(overlay);
        assertEquals(View.GONE, service.blurView.getVisibility());
        swipe(service.getViewPager(), 0.7f, 0);
        frames(overlay);
        assertFalse(windows(service).contains(overlay));
        assertFalse(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void job21_pinLockStaysLockedOnWrongPinAndStopsOnRightPin() {
        prefs.setBoolean("IS_ACTIVE_PASS", true);
        prefs.setString("KEY_PIN_CODE", "1234");
        prefs.setBoolean("IS_ACTIVE_VIBRATION", true);
        screenOff();
        PinCodeService pin = follow(PinCodeService.class);
        View overlay = pin.view;
        swipe(pin.getViewPager(), 0.7f, 0);
        frames(overlay);
        assertEquals(0, pin.getViewPager().getCurrentItem());
        BlurLockView keypad = pin.pinLockAdapter.blurLockView;

        type(keypad, "1111");
        frames(overlay);
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertFalse(shadowOf(pin).isStoppedBySelf());
        assertTrue(windows(pin).contains(overlay));

        type(keypad, "1234");
        frames(overlay);
        frames(overlay);
        assertTrue(shadowOf(pin).isStoppedBySelf());
    }

    static void type(BlurLockView keypad, String digits) {
        for (char digit : digits.toCharArray())
            keypad.digitButtons.get(digit == '0' ? 9 : digit - '1').performClick();
    }

    @Test
    public void job22_patternLockShowsErrorOnWrongPatternAndUnlocksOnRightOne() {
        prefs.setBoolean("IS_ACTIVE_PATTERN", true);
        prefs.setString("KEY_PATTERN_CODE", "1236");
        screenOff();
        PatternCodeService pattern = follow(PatternCodeService.class);
        View overlay = pattern.view;
        swipe(pattern.getViewPager(), 0.7f, 0);
        frames(overlay);
        Lock9View grid = pattern.patternAdapter.lvPattern;

        draw(grid, 1, 2, 5, 4);
        assertEquals(app.getString(R.string.wrong_pattern), pattern.patternAdapter.txtNotificationPattern.getText().toString());
        frames(overlay);
        frames(overlay);
        assertFalse(shadowOf(pattern).isStoppedBySelf());

        draw(grid, 1, 2, 3, 6);
        frames(overlay);
        frames(overlay);
        assertTrue(shadowOf(pattern).isStoppedBySelf());
    }

    /** A finger drawn through the centres of the given nodes (1-9, row by row). */
    static void draw(Lock9View grid, int... nodes) {
        long t = android.os.SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, grid.centerX(nodes[0]), grid.centerY(nodes[0]), 0));
        for (int i = 1; i < nodes.length; i++)
            for (int step = 1; step <= 5; step++)
                grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE,
                        grid.centerX(nodes[i - 1]) + (grid.centerX(nodes[i]) - grid.centerX(nodes[i - 1])) * step / 5,
                        grid.centerY(nodes[i - 1]) + (grid.centerY(nodes[i]) - grid.centerY(nodes[i - 1])) * step / 5, 0));
        int last = nodes[nodes.length - 1];
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, grid.centerX(last), grid.centerY(last), 0));
    }
}
