/*
 * Tests FirstFragment's lock settings on a freshly built MainIPhoneXsActivity, reading results
 * from PreferencesUtils keys, the started-service queue, started activities and the last toast.
 * setUp clears the PreferencesUtils and FirstFragment singletons so they bind to the new
 * Application, and registers MusicNotificationService's binder so bindService succeeds. launch()
 * clears the service queue after setup, so later reads see only services the test's clicks
 * started. Some tests then run PinCodeService or PatternCodeService from the queued intent, enter
 * the stored code and expect the set screen to open.
 */
package com.lorreZo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.jalvodex.phone.lock.R;
import com.lorreZo.activity.ActivityChangePattern;
import com.lorreZo.activity.ActivityChangePinCode;
import com.lorreZo.activity.MainIPhoneXsActivity;
import com.lorreZo.service.EventService;
import com.lorreZo.service.MusicNotificationService;
import com.lorreZo.service.PatternCodeService;
import com.lorreZo.service.PinCodeService;
import com.lorreZo.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The lock settings of FirstFragment on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LockSettingsTest {
    Application app;
    PreferencesUtils prefs;
    /**
     * Set by launch or by the test that builds the activity itself.
     */
    MainIPhoneXsActivity main;

    @Before
    public void setUp() {
        // The app keeps these as static singletons; each test has a new Application.
        PreferencesUtils.instance = null;
        FirstFragment.instance = null;
        app = RuntimeEnvironment.getApplication();
        // Fetched after the reset, so the instance is bound to this test's Application.
        prefs = PreferencesUtils.getInstance(app);
        // Drops services queued while the Application started.
        shadowOf(app).clearStartedServices();
        // The host's part: the lock's ControlView binds MusicNotificationService.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicNotificationService.class),
                Robolectric.setupService(MusicNotificationService.class).binder);
    }

    FirstFragment launch() {
        // Built with a full lifecycle, then the looper is idled so posted fragment work has run.
        main = Robolectric.buildActivity(MainIPhoneXsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Clears services the main screen started on creation, so startedServices returns only
        // click results.
        shadowOf(app).clearStartedServices();
        return (FirstFragment) main.getSupportFragmentManager().findFragmentByTag(FirstFragment.TAG);
    }

    /**
     * Drains the whole started-service queue in start order; afterwards the queue is empty.
     */
    List<String> startedServices() {
        List<String> names = new ArrayList<>();
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService())
            names.add(i.getComponent().getClassName());
        return names;
    }

    void click(FirstFragment f, int id) {
        f.getView().findViewById(id).performClick();
    }

    String toast() {
        // The MDToast stand-in shows its text in its own view.
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void lockSwitchStoresFlagStartsServicesAndOffClearsLock() {
        FirstFragment f = launch();
        f.switchActive.switchCompat.performClick();
        assertTrue(prefs.getBoolean("IS_ACTIVE_LOCK", false));
        List<String> started = startedServices();
        assertTrue(started.contains(EventService.class.getName()));
        assertTrue(started.contains(MusicNotificationService.class.getName()));

        prefs.setBoolean("IS_ACTIVE_PASS", true);
        prefs.setString("KEY_PIN_CODE", "1234");
        // EventService is reported as running through the ActivityManager shadow before the second
        // click; the stop assertion below depends on it.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, EventService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
        f.switchActive.switchCompat.performClick();
        assertFalse(prefs.getBoolean("IS_ACTIVE_LOCK", true));
        assertFalse(prefs.getBoolean("IS_ACTIVE_PASS", true));
        assertNull(prefs.getString("KEY_PIN_CODE", null));
        assertEquals(EventService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void passAndPatternSwitchesNeedTheLockThenOpenSetScreenOrOtherLock() {
        FirstFragment f = launch();
        f.sbtnvSetPass.switchCompat.performClick();
        // Advances 500 ms so delayed tasks run before the toast is read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(main.getString(R.string.error_active), toast());
        // With the lock off the switch must end unchecked and no activity start.
        assertFalse(f.sbtnvSetPass.switchCompat.isChecked());
        assertNull(shadowOf(main).getNextStartedActivity());

        prefs.setBoolean("IS_ACTIVE_LOCK", true);
        f.sbtnvSetPass.switchCompat.performClick();
        assertEquals(ActivityChangePinCode.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        f.sbtnvSetPattern.switchCompat.performClick();
        assertEquals(ActivityChangePattern.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A PIN is active (the pass switch is on): turning the pattern on first unlocks the PIN with code 3.
        prefs.setBoolean("IS_ACTIVE_PASS", true);
        f.sbtnvSetPattern.switchCompat.performClick();
        f.sbtnvSetPattern.switchCompat.performClick();
        Intent pin = shadowOf(app).getNextStartedService();
        assertEquals(PinCodeService.class.getName(), pin.getComponent().getClassName());
        assertEquals(3, pin.getIntExtra("KEY_LOCK_PIN", 0));
        // With the PIN active, the pass switch now turns it off and clears IS_ACTIVE_PASS.
        f.sbtnvSetPass.switchCompat.performClick();
        assertFalse(prefs.getBoolean("IS_ACTIVE_PASS", true));

        // A pattern is active: turning the PIN on first unlocks the pattern with code 4, then sets the PIN.
        prefs.setBoolean("IS_ACTIVE_PATTERN", true);
        prefs.setString("KEY_PATTERN_CODE", "1236");
        f.sbtnvSetPass.switchCompat.performClick();
        Intent pattern = shadowOf(app).getNextStartedService();
        assertEquals(PatternCodeService.class.getName(), pattern.getComponent().getClassName());
        assertEquals(4, pattern.getIntExtra("KEY_LOCK_PATTERN", 0));
        // Runs the service with the queued intent as start id 1, then idles so its lock view is
        // built before the gesture.
        PatternCodeService lock = Robolectric.buildService(PatternCodeService.class, pattern).create().startCommand(0, 1).get();
        ShadowLooper.idleMainLooper();
        // The gesture 1-2-3-6 matches the stored "1236"; the 2000 ms idle lets delayed unlock work
        // run before the PIN set screen is expected.
        lock.patternAdapter.lvPattern.gestureCallback.onGestureFinished(new int[]{1, 2, 3, 6});
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        assertEquals(ActivityChangePinCode.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lockOffErrorStillShowsWhenTheSettingsAreLeftAtOnce() {
        ActivityController<MainIPhoneXsActivity> screen = Robolectric.buildActivity(MainIPhoneXsActivity.class).setup();
        main = screen.get();
        FirstFragment f = (FirstFragment) main.getSupportFragmentManager().findFragmentByTag(FirstFragment.TAG);
        f.sbtnvSetPass.switchCompat.performClick();
        f.sbtnvSetPattern.switchCompat.performClick();
        screen.pause().stop().destroy();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(main.getString(R.string.error_active), toast());
        assertFalse(f.sbtnvSetPass.switchCompat.isChecked() || f.sbtnvSetPattern.switchCompat.isChecked());
    }

    @Test
    public void changePinAndPatternRowsOpenTheLockThenTheSetScreen() {
        FirstFragment f = launch();
        click(f, R.id.ilv_change_pattern);
        // With the lock off, the change-pattern row only shows an error toast and starts no
        // service.
        assertEquals(main.getString(R.string.error_active_pattern), toast());
        assertNull(shadowOf(app).getNextStartedService());

        prefs.setBoolean("IS_ACTIVE_LOCK", true);
        prefs.setBoolean("IS_ACTIVE_PASS", true);
        prefs.setString("KEY_PIN_CODE", "1357");
        click(f, R.id.ilv_change_pass);
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(PinCodeService.class.getName(), intent.getComponent().getClassName());
        // The change-pass row opens the PIN lock with code 4, where turning the pattern switch on
        // used 3.
        assertEquals(4, intent.getIntExtra("KEY_LOCK_PIN", 0));

        PinCodeService lock = Robolectric.buildService(PinCodeService.class, intent).create().startCommand(0, 1).get();
        ShadowLooper.idleMainLooper();
        // digitButtons holds 1 to 9 at indices 0 to 8 and 0 at index 9: '1' gives 0, '3' gives 2,
        // '5' gives 4, '7' gives 6, '0' gives 9.
        for (char digit : "1357".toCharArray())
            lock.pinLockAdapter.blurLockView.digitButtons.get(digit == '0' ? 9 : digit - '1').performClick();
        // Lets delayed unlock work run before the set screen is expected.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(ActivityChangePinCode.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void previewRowShowsTheLockOrSaysTheLockIsOff() {
        FirstFragment f = launch();
        click(f, R.id.ilv_preview);
        assertEquals(main.getString(R.string.preview_active), toast());
        // The toast background must be a GradientDrawable, or the cast throws.
        assertEquals(Color.parseColor("#F57C00"), ((GradientDrawable) ShadowToast.getLatestToast().getView().getBackground()).getColor().getDefaultColor());
        assertNull(shadowOf(app).getNextStartedService());

        prefs.setBoolean("IS_ACTIVE_LOCK", true);
        click(f, R.id.ilv_preview);
        Intent intent = shadowOf(app).getNextStartedService();
        // Preview starts EventService with KEY_SETTING_LOCK 7; running it must add its view to the
        // window manager.
        assertEquals(7, intent.getIntExtra("KEY_SETTING_LOCK", 0));
        EventService service = Robolectric.buildService(EventService.class, intent).create().startCommand(0, 1).get();
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        assertTrue(windows.getViews().contains(service.view));
    }

    @Test
    public void disableSystemLockRowOpensThePasswordScreen() {
        FirstFragment f = launch();
        click(f, R.id.ilv_disable_system_lock);
        // Only the intent's action is checked, not its target.
        assertEquals(DevicePolicyManager.ACTION_SET_NEW_PASSWORD, shadowOf(main).getNextStartedActivity().getAction());
    }
}
