/*
 * Drives the app under Robolectric from start-up through the permission screen to the main screen,
 * its footer entries and the analog clock screen. setUp resets the PermissionManager singleton and
 * sets write-settings to denied, so every test starts with no grants. Helpers launch screens,
 * click rows and play the host's side: they answer runtime requests on the library's
 * PermissionsActivity and flip overlay, write-settings and notification-listener state before a
 * settings result comes back. Most checks read the application shadow's started-activity queue,
 * and each read takes one intent off it, so the order of clicks and reads matters.
 */
package com.lorreZo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.RenviVik.paybala.broadcast.ScreenOn;
import com.RenviVik.paybala.service.BootService;
import com.RenviVik.paybala.util.MyApplication;
import com.intentfilter.androidpermissions.PermissionManager;
import com.intentfilter.androidpermissions.PermissionsActivity;
import com.jalvodex.phone.lock.R;
import com.lorreZo.fragment.FirstFragment;
import com.lorreZo.fragment.FooterFragment;
import com.lorreZo.fragment.SecondFragment;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.ManagerUtils;
import com.lorreZo.view.MyAnalogClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/** The start, the permission screen, the main screen, its footer, the analog clock. */
@RunWith(RobolectricTestRunner.class)
public class StartAndMainTest {
    /**
     * The three runtime permissions, in the same order as the first three entries of ROWS; the
     * grant loop pairs them by index, so reordering one array without the other breaks the match.
     */
    static final String[] RUNTIME = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE};
    /**
     * Six permission rows: the first three are runtime grants, the last three are granted on
     * system settings pages.
     */
    static final int[] ROWS = {R.id.bp_write, R.id.bp_camera, R.id.bp_read_phone_state, R.id.bp_notification,
            R.id.bp_draw_overlays, R.id.bp_write_settings};
    Application app;

    @Before
    public void setUp() {
        // A fresh MyApplication instance for each test.
        app = RuntimeEnvironment.getApplication();
        // The stand-in keeps its first application; each test has a new one.
        PermissionManager.instance = null;
        // Starting with MODE_ERRORED keeps the write-settings row unchecked until a test switches
        // it to MODE_ALLOWED.
        writeSettings(AppOpsManager.MODE_ERRORED);
    }

    /** The host's answer on the system's write-settings page. */
    void writeSettings(int mode) {
        // Stores the mode in the AppOpsManager shadow for this process's uid and package, so
        // write-settings queries from the app get this mode back.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void startCreatesChannelsAndRunsBootServiceWithScreenOn() {
        assertTrue(app instanceof MyApplication);
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertNotNull(nm.getNotificationChannel(MyApplication.APP_INSTALL_RECEIVER_CHANNEL_ID));
        assertNotNull(nm.getNotificationChannel(MyApplication.NEW_APP_INSTALL_CHANNEL_ID));
        // The Application's onCreate has already run when the test begins, so the first queued
        // service start is the one it made.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BootService.class.getName(), started.getComponent().getClassName());

        // The same queued intent is handed to the service, so it is created exactly as the app
        // asked.
        ServiceController<BootService> boot = Robolectric.buildService(BootService.class, started).create();
        assertNotNull(shadowOf(boot.get()).getLastForegroundNotification().getSmallIcon());
        assertTrue(screenOnRegistered());
        // newInstance() hands back the registered receiver, so stopping unregisters it.
        boot.destroy();
        assertFalse(screenOnRegistered());
    }

    /**
     * Matches only the very object ScreenOn.newInstance() returns (identity, not equality), and
     * only if its filter carries both SCREEN_OFF and SCREEN_ON; a registration with just one of
     * the two actions does not count.
     */
    boolean screenOnRegistered() {
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers())
            if (w.broadcastReceiver == ScreenOn.newInstance() && w.intentFilter.hasAction(Intent.ACTION_SCREEN_OFF)
                    && w.intentFilter.hasAction(Intent.ACTION_SCREEN_ON)) return true;
        return false;
    }

    @Test
    public void permissionScreenAsksEachGrantAndStartsMain() {
        PermitionActivity screen = launchPermission();
        // No runtime grant exists and setUp denied write-settings, so every row begins with
        // ic_multiple and the button hidden.
        for (int row : ROWS) assertEquals(R.drawable.ic_multiple, icon(screen, row));
        assertEquals(View.GONE, screen.startButton.getVisibility());

        // Runtime rows: the tap asks through the permission stand-in, the user grants.
        for (int i = 0; i < 3; i++) {
            // tap returns the PermissionsActivity request intent; answer grants it, after which
            // that row alone must show ic_success.
            answer(tap(screen, ROWS[i]), RUNTIME[i], true);
            assertEquals(R.drawable.ic_success, icon(screen, ROWS[i]));
        }
        // Settings rows: the tap opens the settings page, the user allows there and comes back.
        Intent overlay = settingsRequest(screen, R.id.bp_draw_overlays, 108);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        // The grant is set before the result is delivered, so it is already in place when the
        // result arrives.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(screen).receiveResult(overlay, Activity.RESULT_OK, null);
        Intent write = settingsRequest(screen, R.id.bp_write_settings, 120);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, write.getAction());
        writeSettings(AppOpsManager.MODE_ALLOWED);
        shadowOf(screen).receiveResult(write, Activity.RESULT_OK, null);
        // Five of six rows are granted here, and the button must still be hidden.
        assertEquals(View.GONE, screen.startButton.getVisibility());
        Intent listener = settingsRequest(screen, R.id.bp_notification, 110);
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", listener.getAction());
        // Same component list as grantSettingsRows uses.
        allowNotificationListeners();
        shadowOf(screen).receiveResult(listener, Activity.RESULT_OK, null);
        for (int row : ROWS) assertEquals(R.drawable.ic_success, icon(screen, row));

        assertEquals(View.VISIBLE, screen.startButton.getVisibility());
        // The start button launches MainIPhoneXsActivity and finishes the permission screen.
        screen.startButton.performClick();
        assertEquals(MainIPhoneXsActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deniedRuntimePermissionKeepsRowUncheckedAndNoStartButton() {
        shadowOf(app).grantPermissions(RUNTIME[0], RUNTIME[1]);
        grantSettingsRows();
        PermitionActivity screen = launchPermission();
        assertEquals(View.GONE, screen.startButton.getVisibility());

        answer(tap(screen, R.id.bp_read_phone_state), RUNTIME[2], false);
        assertEquals(R.drawable.ic_multiple, icon(screen, R.id.bp_read_phone_state));
        assertEquals(View.GONE, screen.startButton.getVisibility());
    }

    @Test
    public void mainScreenShowsSettingsExitDialogAndChangeLockScreens() {
        MainIPhoneXsActivity main = launchMain();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.ft_settings) instanceof FirstFragment);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.ft_gui) instanceof SecondFragment);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_footer) instanceof FooterFragment);
        // The ad stand-in never fills: no interstitial, the native ad stays in its loading state.
        assertNull(main.mInterstitialAd);
        assertEquals(View.VISIBLE, main.txtLoading.getVisibility());
        assertEquals(View.GONE, main.nativeAdContainer.getVisibility());

        // A back press shows the exit dialog; cancel dismisses it and the screen keeps running.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnCanel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        // Expected targets for styles 4, 3 and 0 in that order: the PIN change screen, the pattern
        // change screen, and nothing, so the queue must read null for 0.
        Class<?>[] opened = {ActivityChangePinCode.class, ActivityChangePattern.class, null};
        for (int i = 0; i < 3; i++) {
            // Limited to the app's package so the receiver registered by the main screen gets it;
            // the looper is idled before the queue is read so the receiver has run.
            app.sendBroadcast(new Intent("ACTION_CHANGE_LOCK").setPackage(app.getPackageName())
                    .putExtra("OPEN_STYLE_CHANGE_LOCK", new int[]{4, 3, 0}[i]));
            ShadowLooper.idleMainLooper();
            Intent next = nextActivity();
            assertEquals(opened[i] == null ? null : opened[i].getName(),
                    next == null ? null : next.getComponent().getClassName());
        }

        // Second back press; this time the exit button must finish the activity.
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnExit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void footerEntriesStartTheirIntents() {
        MainIPhoneXsActivity main = launchMain();
        // Drops intents left from launching main, so each read after a click returns that click's
        // intent.
        shadowOf(app).clearNextStartedActivities();
        // The lock's services rebind the shared ManagerUtils to their own context.
        ManagerUtils.getInstance().set(app);
        main.findViewById(R.id.ilv_rate).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), nextActivity().getDataString());
        main.findViewById(R.id.ilv_chat).performClick();
        assertEquals("fb://messaging/" + Constance.FACEBOOK, nextActivity().getDataString());
        // Share wraps an ACTION_SEND in a chooser; the shared text must end with the package name.
        main.findViewById(R.id.ilv_share).performClick();
        Intent share = nextActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(app.getPackageName()));
        main.findViewById(R.id.ilv_facebook).performClick();
        assertTrue(nextActivity().getDataString().endsWith(Constance.FACEBOOK));
        main.findViewById(R.id.ilv_privacy).performClick();
        assertEquals(Constance.POLICY, nextActivity().getDataString());
    }

    @Test
    public void analogClockScreenShowsItsClock() {
        ActivityAnalogClock screen = Robolectric.buildActivity(ActivityAnalogClock.class).setup().get();
        // The content root's first child is the screen's own layout, whose first child must be the
        // clock.
        ViewGroup face = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        View clock = face.getChildAt(0);
        assertTrue(clock instanceof MyAnalogClock);
        assertTrue(clock.isShown());
        // 260 dp in pixels: 260 × density, rounded; at density 1.0 that is 260, at 2.0 it is 520.
        assertEquals(Math.round(260 * screen.getResources().getDisplayMetrics().density), clock.getLayoutParams().width);
    }

    PermitionActivity launchPermission() {
        // Checks the launcher intent resolves to PermitionActivity, so the manifest's launch entry
        // is covered too, then builds the screen from that very intent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(PermitionActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(PermitionActivity.class, launch).setup().get();
    }

    MainIPhoneXsActivity launchMain() {
        MainIPhoneXsActivity main = Robolectric.buildActivity(MainIPhoneXsActivity.class).setup().get();
        // Runs tasks posted during setup before the caller asserts on the screen.
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * Clicks a row, runs posted tasks, and returns the next started activity, or null if the click
     * started none.
     */
    Intent tap(Activity screen, int row) {
        screen.findViewById(row).performClick();
        ShadowLooper.idleMainLooper();
        return nextActivity();
    }

    /** The host's part: the stand-in's own screen asks Android; the user answers. */
    void answer(Intent ask, String permission, boolean grant) {
        // The request must target PermissionsActivity with this permission first in its extra
        // array.
        assertEquals(PermissionsActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(permission, ask.getStringArrayExtra(PermissionsActivity.EXTRA_PERMISSIONS)[0]);
        PermissionsActivity asking = Robolectric.buildActivity(PermissionsActivity.class, ask).setup().get();
        // setup makes the library's activity ask Android; the shadow records the request, which
        // must name the same permission.
        assertEquals(permission, shadowOf(asking).getLastRequestedPermission().requestedPermissions[0]);
        // The shadow's grant state is set before the callback, so any check made after it agrees
        // with the answer.
        if (grant) shadowOf(app).grantPermissions(permission);
        else shadowOf(app).denyPermissions(permission);
        // Robolectric records permission requests but never answers them, so the result is
        // delivered by hand.
        asking.onRequestPermissionsResult(1, new String[]{permission},
                new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertTrue(asking.isFinishing());
    }

    /**
     * Clicks a settings row and takes the next started-for-result intent, checking its request
     * code so the result is routed back to that row.
     */
    Intent settingsRequest(Activity screen, int row, int code) {
        screen.findViewById(row).performClick();
        ShadowActivity.IntentForResult r = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(code, r.requestCode);
        return r.intent;
    }

    void grantSettingsRows() {
        ShadowSettings.setCanDrawOverlays(true);
        writeSettings(AppOpsManager.MODE_ALLOWED);
        allowNotificationListeners();
    }

    void allowNotificationListeners() {
        // The secure setting holds colon-separated component names; both of the app's notification
        // services are listed as enabled.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.lorreZo.service.NotificationService:"
                        + app.getPackageName() + "/com.lorreZo.service.MusicNotificationService");
    }

    Intent nextActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Reads the resource id the row's imv_permission drawable was created from, via the drawable's
     * shadow.
     */
    static int icon(Activity screen, int row) {
        ImageView icon = screen.findViewById(row).findViewById(R.id.imv_permission);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}
