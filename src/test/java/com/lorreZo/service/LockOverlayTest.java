/*
 * Robolectric tests that drive the lock services from end to end. A screen-off broadcast reaches
 * the receiver that BootService registers, which starts EventService; the tests then swipe, drag,
 * type codes or post notifications and check the overlay's window, the views inside it and whether
 * a service stopped itself. The helpers next() and follow() read the shadow application's queue of
 * started services in order and skip MusicNotificationService entries, so each test must read
 * starts in the order the code issues them. frames() advances the main looper while drawing so
 * that animations and timeouts settle.
 */
package com.lorreZo.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.palette.graphics.Palette;
import androidx.viewpager.widget.ViewPager;

import com.RenviVik.paybala.service.BootService;
import com.google.gson.Gson;
import com.jalvodex.phone.lock.R;
import com.lorreZo.adapter.NotificationAdapter;
import com.lorreZo.broadcast.SettingsBroadCast;
import com.lorreZo.dialog.CustomLockDialog;
import com.lorreZo.object.NotificationObject;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.PreferencesUtils;
import com.lorreZo.view.LockFirstView;
import com.lorreZo.view.TimeView;
import com.lorreZo.view.ViewOClock;
import com.nightonke.blurlockview.BlurLockView;
import com.noob.noobcameraflash.managers.NoobCameraManager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.takwolf.android.lock9.Lock9View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/** The lock overlay, the lock codes its services pass on and its blur bands. */
@RunWith(RobolectricTestRunner.class)
public class LockOverlayTest {
    Application app;
    PreferencesUtils prefs;

    @Before
    public void setUp() {
        PreferencesUtils.instance = null; // the singleton would keep an earlier test's preferences
        // callState is static, so resetting it to idle stops a call state left by an earlier test
        // from blocking screen-off handling, as lockCodes shows a ringing state does.
        SettingsBroadCast.callState = Constance.STATE_IDLE;
        app = RuntimeEnvironment.getApplication();
        prefs = PreferencesUtils.getInstance(app);
        // The lock is on by default; with it off, a screen-off starts nothing.
        prefs.setBoolean("IS_ACTIVE_LOCK", true);
        // Registers the music binder before any lock view is built, so the bind that ControlView
        // makes finds a service.
        bindMusic(app);
    }

    /** ControlView binds the music service when the lock shows. */
    public static MusicNotificationService bindMusic(Application app) {
        // Only onCreate runs; the instance is returned so tests can push playback states into it.
        MusicNotificationService music = Robolectric.buildService(MusicNotificationService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicNotificationService.class), music.onBind(new Intent()));
        return music;
    }

    /** What the app started next, built and started as the system would. */
    <T extends Service> T follow(Class<T> cls) {
        // onCreate runs first and then onStartCommand with startId 1, so the extras the starter
        // put on the intent reach the service as a system start would deliver them.
        return Robolectric.buildService(cls, next(cls)).create().startCommand(0, 1).get();
    }

    /** The next start of cls; the music service that the lock binds is passed over. */
    Intent next(Class<?> cls) {
        // getNextStartedService removes the intent from the queue, so each start can be read once
        // only.
        Intent intent = shadowOf(app).getNextStartedService();
        while (intent.getComponent().getClassName().equals(MusicNotificationService.class.getName()))
            intent = shadowOf(app).getNextStartedService();
        // A start in a different order fails here rather than later on a wrong cast.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen goes off with BootService's ScreenOn registered. */
    EventService screenOff() {
        // BootService has to run first: the ScreenOn receiver it registers is what turns the
        // screen-off broadcast into an EventService start.
        follow(BootService.class);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Broadcasts are delivered on the main looper, so nothing starts until it idles.
        ShadowLooper.idleMainLooper();
        return follow(EventService.class);
    }

    public static List<View> windows(Context context) {
        // The shadow keeps every view added through the window manager, so tests can see whether
        // the overlay is showing.
        ShadowWindowManagerImpl wm = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        return wm.getViews();
    }

    /** Seconds of frames: the panel and the pager settle as they draw. */
    public static void frames(View root, int seconds) {
        // 60 iterations of 16 ms give 960 ms of looper time per second asked for; drawing with a
        // Canvas each step runs the draw pass that the panel and pager settle in.
        for (int i = 0; i < 60 * seconds; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            root.draw(new Canvas());
        }
    }

    /** A finger moving right over most of the view. */
    static void swipeRight(View view) {
        // The events share one down time, 10 ms apart.
        long t = SystemClock.uptimeMillis();
        int w = view.getWidth(), y = view.getHeight() / 2;
        // Twelve events: action 0 (down) at 10% of the width, actions 2 (move) at 17% up to 80%,
        // then action 1 (up) also at 80%, because Math.min clamps i to 10; the finger travels 70%
        // of the width in 110 ms.
        for (int i = 0; i <= 11; i++)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, i == 0 ? 0 : i == 11 ? 1 : 2, w * (0.1f + 0.07f * Math.min(i, 10)), y, 0));
    }

    @Test
    public void screenOffShowsLockAndSwipeUnlocks() {
        prefs.setString("KEY_TEXT_SLIDE", "Hello");
        prefs.setInteger("KEY_TIME_OUT_CONTROL", 2000);
        prefs.setBoolean("IS_TAKE_COLOR", true);
        // The swatch is stored as JSON with a green RGB; with IS_TAKE_COLOR set, the slide text
        // takes that colour.
        prefs.setString("COLOR_PALETTE", new Gson().toJson(new Palette.Swatch(Color.GREEN, 10)));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("background_resource_id", R.drawable.b5).apply();

        EventService service = screenOff();
        View overlay = service.view;
        assertTrue(windows(service).contains(overlay));
        // The background image is loaded from the resource id stored in the default shared
        // preferences.
        assertEquals(R.drawable.b5, shadowOf(service.backgroundImage.getDrawable()).getCreatedFromResId());
        LockFirstView lock = service.defaultAdapter.lockFirstView;
        assertTrue(lock.clockView instanceof ViewOClock);
        assertEquals("Hello", lock.slideTextView.getText().toString());
        assertEquals(Color.GREEN, lock.slideTextView.getCurrentTextColor());

        // Pulling the control centre up blurs the background fully and hides the lock's items.
        lock.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        // After a second of frames the expand animation has finished and the blur is at its full
        // radius of 10.
        frames(overlay, 1);
        assertEquals(10, service.blurView.blurRadius);
        assertEquals(Arrays.asList(View.INVISIBLE, View.INVISIBLE), Arrays.asList(lock.clockContainer.getVisibility(), lock.slidingControlView.getVisibility()));

        // Left idle, it closes itself and the items and its pull handle show again.
        frames(overlay, 3);
        // The 2000 ms timeout set above has passed within these 2880 ms of looper time, so the
        // panel has closed itself and the blur is gone.
        assertEquals(View.GONE, service.blurView.getVisibility());
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE), Arrays.asList(lock.clockContainer.getVisibility(), lock.slidingControlView.getVisibility()));
        swipeRight(service.getViewPager());
        frames(overlay, 1);
        // Without a code, the swipe removes the overlay window, but the service keeps running.
        assertFalse(windows(service).contains(overlay));
        assertFalse(shadowOf(service).isStoppedBySelf());

        // The service stays: the next screen off locks again, with the analog clock now chosen.
        prefs.setInteger("STYLES_OCLOCK", 1);
        prefs.setInteger("SPF_COLOR_HOUR", Color.BLUE);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        // The screen-off queued a fresh EventService start; delivering it with startId 2 to the
        // running instance rebuilds the view from the new preferences.
        service.onStartCommand(next(EventService.class), 0, 2);
        ShadowLooper.idleMainLooper();
        assertTrue(windows(service).contains(service.view));
        assertEquals(Color.BLUE, ((TimeView) service.view.findViewById(R.id.time_view)).hourPointerColor);
    }

    @Test
    public void clockShowsTwelveAtNoonAndTicksOnAfterReattach_longDragLeaves() {
        // The default zone is global, so it is restored in finally even if an assertion fails.
        TimeZone zone = TimeZone.getDefault();
        // A zone in which it is now about half past twelve.
        long now = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis()) % (24 * 60);
        // The offset falls in -720..719 and puts local time at 12:30; for now = 600 (10:00 UTC):
        // floorMod(750 - 600 + 720, 1440) = 870, and 870 - 720 = 150, so the zone is GMT+02:30.
        // Half past leaves time before the hour changes.
        long offset = Math.floorMod(12 * 60 + 30 - now + 12 * 60, 24 * 60) - 12 * 60;
        // Builds a custom zone id such as GMT+02:30 or GMT-10:50.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d",
                offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
        try {
            EventService service = screenOff();
            LockFirstView lock = service.defaultAdapter.lockFirstView;
            ViewOClock clock = lock.clockView;
            // At noon the hour reads 12, not 0.
            assertEquals("12:", clock.txt_hour.getText().toString());
            ViewGroup holder = (ViewGroup) clock.getParent();
            // Detaching and then reattaching after a second checks that the clock keeps ticking
            // once it is back in the window.
            holder.removeView(clock);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            holder.addView(clock);
            // Clearing the seconds means only a tick after the reattach can fill them again.
            clock.txt_second.setText("");
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertFalse(clock.txt_second.getText().toString().isEmpty());

            View overlay = service.view;
            View.OnTouchListener drag = shadowOf(lock.controlLayout).getOnTouchListener();
            long t = SystemClock.uptimeMillis();
            // A down at y 100, then a move to y 500 within 50 ms: a 400 px downward drag on the
            // control layout removes the overlay.
            drag.onTouch(lock.controlLayout, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
            drag.onTouch(lock.controlLayout, MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 500, 0));
            assertFalse(windows(service).contains(overlay));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void pinLockStaysLockedOnWrongPinAndStopsOnRightPin() {
        prefs.setBoolean("IS_ACTIVE_PASS", true);
        prefs.setString("KEY_PIN_CODE", "1234");
        prefs.setBoolean("IS_ACTIVE_VIBRATION", true);
        screenOff();
        // With a PIN set, EventService passes the lock on to PinCodeService, so that service's
        // start comes next in the queue.
        PinCodeService pin = follow(PinCodeService.class);
        View overlay = pin.view;
        swipeRight(pin.getViewPager());
        frames(overlay, 1);
        // With a PIN, the swipe does not unlock: the pager is left at item 0 and the overlay
        // stays.
        assertEquals(0, pin.getViewPager().getCurrentItem());
        BlurLockView keypad = pin.pinLockAdapter.blurLockView;

        type(keypad, "1111");
        // A wrong PIN vibrates because IS_ACTIVE_VIBRATION is set.
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        frames(overlay, 1);
        assertFalse(shadowOf(pin).isStoppedBySelf());
        assertTrue(windows(pin).contains(overlay));

        type(keypad, "12");
        keypad.rightButton.performClick();
        // The right button clears the entered digits, so no filled dot remains and the right PIN
        // can be typed from the start.
        assertFalse(keypad.dots.getText().toString().contains("\u25CF"));
        type(keypad, "1234");
        frames(overlay, 2);
        // The right PIN makes the service stop itself within two seconds of frames.
        assertTrue(shadowOf(pin).isStoppedBySelf());
    }

    static void type(BlurLockView keypad, String digits) {
        for (char digit : digits.toCharArray())
            keypad.digitButtons.get(digit == '0' ? 9 : digit - '1').performClick();
    }

    @Test
    public void patternLockShowsErrorOnWrongPatternAndUnlocksOnRightOne() {
        prefs.setBoolean("IS_ACTIVE_PATTERN", true);
        prefs.setString("KEY_PATTERN_CODE", "1236");
        screenOff();
        PatternCodeService pattern = follow(PatternCodeService.class);
        View overlay = pattern.view;
        swipeRight(pattern.getViewPager());
        frames(overlay, 1);
        Lock9View grid = pattern.patternAdapter.lvPattern;

        // The stored code is 1236, so the path 1-2-5-4 is wrong and shows the error text.
        draw(grid, 1, 2, 5, 4);
        assertEquals(app.getString(R.string.wrong_pattern), pattern.patternAdapter.txtNotificationPattern.getText().toString());
        frames(overlay, 2);
        assertFalse(shadowOf(pattern).isStoppedBySelf());

        draw(grid, 1, 2, 3, 6);
        frames(overlay, 2);
        assertTrue(shadowOf(pattern).isStoppedBySelf());
    }

    /** A finger drawn through the centres of the given nodes (1-9, row by row). */
    static void draw(Lock9View grid, int... nodes) {
        // Every event carries the same time, so only the positions matter to the grid.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < nodes.length; i++)
            for (int step = i == 0 ? 5 : 1; step <= 5; step++) {
                int from = nodes[Math.max(i - 1, 0)], to = nodes[i];
                grid.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? 0 : 2,
                        grid.centerX(from) + (grid.centerX(to) - grid.centerX(from)) * step / 5,
                        grid.centerY(from) + (grid.centerY(to) - grid.centerY(from)) * step / 5, 0));
            }
        // The up event (action 1) ends the pattern; its position is not used as a node.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, 1, 0, 0, 0));
    }

    @Test
    public void torchTogglesFlashAndCameraButtonOpensStoredApp() {
        // Camera "0" is registered with the flash available, so the torch has a camera to switch.
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", flash);
        NoobCameraManager.instance = null; // its on/off state would come from an earlier test
        EventService service = screenOff();
        View overlay = service.view;
        LockFirstView lock = service.defaultAdapter.lockFirstView;

        lock.torchButton.performClick();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        lock.torchButton.performClick();
        assertFalse(shadowOf(cameras).getTorchMode("0"));

        lock.cameraButton.performClick();
        // With no app stored under KEY_RIGHT_BUTTON, the camera button only shows the error
        // dialog.
        assertEquals(app.getString(R.string.over_lay_error), ((CustomLockDialog) ShadowDialog.getLatestDialog()).tvContent.getText().toString());
        prefs.setString("KEY_RIGHT_BUTTON", app.getPackageName());
        lock.cameraButton.performClick();
        assertEquals(app.getPackageName(), shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // Once a package is stored, the button launches it and removes the overlay.
        assertFalse(windows(service).contains(overlay));
    }

    @Test
    public void postedNotificationsReachTheLockListAndATapOpensTheApp() {
        EventService service = screenOff();
        View overlay = service.view;
        LockFirstView lock = service.defaultAdapter.lockFirstView;
        // Only onCreate runs; the test calls the listener callbacks itself.
        NotificationService listener = Robolectric.buildService(NotificationService.class).create().get();
        for (int id = 1; id <= 2; id++) {
            // Both notifications use id 1 or 2 under the app's own package; index id - 1 picks the
            // one just added.
            shadowOf(listener).addActiveNotification(app.getPackageName(), id, new Notification.Builder(app, "c")
                    .setContentTitle("Title " + id).setContentText("Text " + id).build());
            listener.onNotificationPosted(listener.getActiveNotifications()[id - 1]);
        }
        frames(overlay, 1);
        assertEquals(2, lock.notificationAdapter.getItemCount());
        NotificationObject first = lock.notifications.get(0);
        StatusBarNotification posted = listener.getActiveNotifications()[0];
        // Each row's object keeps the notification id, title, text, package and post time of what
        // was posted.
        assertEquals(Arrays.asList(posted.getId(), "Title 1", "Text 1", app.getPackageName(), posted.getPostTime()),
                Arrays.asList(first.getIdNotification(), first.getTitle(), first.getContent(), first.getPackageApps(), first.getTime()));
        assertEquals("Title 1\nText 1", ((TextView) lock.notificationList.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());

        // The notification leaves the shadow's active list before the removal callback, as it
        // would under the system.
        listener.cancelNotification(posted.getKey());
        listener.onNotificationRemoved(posted);
        frames(overlay, 1);
        assertEquals("Title 2", lock.notifications.get(0).getTitle());
        assertEquals(1, lock.notificationAdapter.getItemCount());

        lock.notificationList.getChildAt(0).performClick();
        // A tap on a row opens the app that posted it and removes the overlay.
        assertEquals(app.getPackageName(), shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertFalse(windows(service).contains(overlay));
    }

    @Test
    public void notificationRows_showLocalTimeAndTheIconOnReuse_lastRemovalEmptiesTheList() {
        TimeZone zone = TimeZone.getDefault();
        // A fixed zone, so the row time must be formatted in the default zone to match.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            EventService service = screenOff();
            LockFirstView lock = service.defaultAdapter.lockFirstView;
            // Only the app's own package has an icon; no.such.app has none.
            shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), app.getDrawable(R.drawable.iconapp));
            NotificationService listener = Robolectric.buildService(NotificationService.class).create().get();
            for (String pkg : new String[]{"no.such.app", app.getPackageName()})
                shadowOf(listener).addActiveNotification(pkg, 1, new Notification.Builder(app, "c").build());
            StatusBarNotification[] posted = listener.getActiveNotifications();
            listener.onNotificationPosted(posted[1]);
            ShadowLooper.idleMainLooper();
            // One holder is bound at two positions: position 0 hides the icon and position 1 shows
            // it again, so a reused row does not keep the earlier visibility.
            NotificationAdapter.NotificationViewHolder row = lock.notificationAdapter.onCreateViewHolder(lock.notificationList, 0);
            lock.notificationAdapter.onBindViewHolder(row, 0);
            assertEquals(View.INVISIBLE, row.iconView.getVisibility());
            lock.notificationAdapter.onBindViewHolder(row, 1);
            assertEquals(View.VISIBLE, row.iconView.getVisibility());
            assertTrue(row.timeView.getText().toString().endsWith(new SimpleDateFormat("HH:mm").format(posted[1].getPostTime())));

            for (StatusBarNotification gone : posted) {
                listener.cancelNotification(gone.getKey());
                listener.onNotificationRemoved(gone);
            }
            ShadowLooper.idleMainLooper();
            // Removing every notification leaves the list empty.
            assertEquals(0, lock.notificationAdapter.getItemCount());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void lockCodes_screenOffNeedsTheLockAndNoCall_videoFollowsTheScreen_pinTakesOver_fiveStops() {
        // Registers the screen receiver; the phone-state receiver comes from the next line.
        follow(BootService.class);
        Robolectric.buildService(NotificationService.class).create(); // registers SettingsBroadCast
        prefs.setBoolean("IS_ACTIVE_LOCK", false);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        // With the lock off, a screen-off starts no service at all.
        assertNull(shadowOf(app).getNextStartedService());

        prefs.setBoolean("IS_ACTIVE_LOCK", true);
        phone(TelephonyManager.EXTRA_STATE_RINGING);
        // A ringing call sends code 5, the same code that below stops both code services and
        // EventService.
        assertEquals(5, shadowOf(app).getNextStartedService().getIntExtra("KEY_SETTING_LOCK", 0));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        // During a call, a screen-off starts nothing.
        assertNull(shadowOf(app).getNextStartedService());
        phone(TelephonyManager.EXTRA_STATE_IDLE);

        // Video style: off pauses, on plays.
        prefs.setInteger("KEY_STYLE_BGR_LOCK", 1);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        EventService service = follow(EventService.class);
        assertEquals(View.VISIBLE, service.videoView.getVisibility());
        // The service started by screen-off shows the video but does not play it.
        assertFalse(service.videoView.isPlay());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ShadowLooper.idleMainLooper();
        // The screen-on start is delivered to the same instance, which resumes playback.
        service.onStartCommand(next(EventService.class), 0, 2);
        assertTrue(service.videoView.isPlay());
        service.removeLock();

        // With a PIN the code goes on to PinCodeService and EventService shows nothing itself.
        prefs.setBoolean("IS_ACTIVE_PASS", true);
        // With a PIN set, code 2 builds no view here and is passed on unchanged as KEY_LOCK_PIN.
        service.onStartCommand(new Intent().putExtra("KEY_SETTING_LOCK", 2), 0, 3);
        assertNull(service.view);
        assertEquals(2, next(PinCodeService.class).getIntExtra("KEY_LOCK_PIN", 0));

        service.onStartCommand(new Intent().putExtra("KEY_SETTING_LOCK", 5), 0, 4);
        // Code 5 stops PinCodeService and then PatternCodeService, in that order, and then the
        // service itself.
        assertEquals(PinCodeService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(PatternCodeService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    void phone(String state) {
        // The action and extra are those the telephony system sends; idling delivers it to
        // SettingsBroadCast, which sets callState.
        app.sendBroadcast(new Intent("android.intent.action.PHONE_STATE").putExtra(TelephonyManager.EXTRA_STATE, state));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void blurBands_followTheDragTowardsTheCodePageAndThePanel() {
        prefs.setBoolean("IS_ACTIVE_PATTERN", true);
        prefs.setString("KEY_PATTERN_CODE", "1236");
        // Code 7 is delivered straight to the service, without a screen-off or EventService.
        PatternCodeService pattern = Robolectric.buildService(PatternCodeService.class,
                new Intent().putExtra("KEY_LOCK_PATTERN", 7)).create().startCommand(0, 1).get();
        // A second of frames lays out the pager so the fake drag has a width to move through.
        frames(pattern.view, 1);
        ViewPager pager = pattern.getViewPager();
        pager.beginFakeDrag();
        pager.fakeDragBy(20); // 300 px left of the pattern page
        // A 20 px drag already shows the blur, at radius 6.
        assertEquals(View.VISIBLE, pattern.blurView.getVisibility());
        assertEquals(6, pattern.blurView.blurRadius);
        pager.fakeDragBy(180); // 120 px left
        // After 200 px in all, the blur is at its full radius.
        assertEquals(10, pattern.blurView.blurRadius);

        // With the pattern off, EventService shows its own overlay instead of handing it on.
        prefs.setBoolean("IS_ACTIVE_PATTERN", false);
        EventService plain = Robolectric.buildService(EventService.class,
                new Intent().putExtra("KEY_SETTING_LOCK", 7)).create().startCommand(0, 1).get();
        pattern.setPanelSlide(0.35f);
        plain.onPanelSlide(0.35f);
        assertEquals(4, pattern.blurView.blurRadius);
        // The same panel offset of 0.35 gives radius 4 on both services, so the code page and the
        // plain lock blur alike as the panel slides.
        assertEquals(4, plain.blurView.blurRadius);
    }
}
