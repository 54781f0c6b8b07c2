/*
 * Robolectric tests for the lock's control centre, reached through the LockFirstView of an
 * EventService started with preview code 7. They press its switches, buttons and sliders and check
 * the shadowed Wi-Fi, Bluetooth, audio and notification services, system settings, dialogs and
 * started activities. The overlay helpers bindMusic, frames and windows come from LockOverlayTest,
 * and the bound MusicNotificationService lets a test push a playback state. Each call to preview()
 * starts a new service and replaces the service field, so checks on service.view refer to the
 * latest preview.
 */
package com.lorreZo.view;

import static org.junit.Assert.*;
import static com.lorreZo.service.LockOverlayTest.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RemoteControlClient;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalvodex.phone.lock.R;
import com.lorreZo.activity.ActivityControlMusic;
import com.lorreZo.activity.PermitionActivity;
import com.lorreZo.dialog.CustomLockDialog;
import com.lorreZo.service.EventService;
import com.lorreZo.service.MusicNotificationService;
import com.lorreZo.utils.PreferencesUtils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The control centre of the lock and its volume and brightness bands. */
@RunWith(RobolectricTestRunner.class)
public class ControlViewTest {
    Application app;
    PreferencesUtils prefs;
    /**
     * Kept so tests can push playback states to the music service the control view is bound to.
     */
    MusicNotificationService music;
    EventService service;

    @Before
    public void setUp() {
        PreferencesUtils.instance = null; // the singleton would keep an earlier test's preferences
        app = RuntimeEnvironment.getApplication();
        prefs = PreferencesUtils.getInstance(app);
        music = bindMusic(app);
    }

    /** The lock as the preview row shows it, and its control centre. */
    ControlView preview() {
        // Code 7 builds the lock in the state the preview row shows.
        service = Robolectric.buildService(EventService.class, new Intent().putExtra("KEY_SETTING_LOCK", 7))
                .create().startCommand(0, 1).get();
        // Idling lets the views finish their posted setup before the control view is read.
        ShadowLooper.idleMainLooper();
        return service.defaultAdapter.lockFirstView.controlView;
    }

    String nextActivity() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Explicit starts are identified by class name and implicit ones by action, so one helper
        // checks both activities and settings screens.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    @Test
    public void controlCentreSwitchesSetsTimeoutAndOpensSettings() {
        ControlView control = preview();
        View overlay = service.view;
        control.ibWifi.performClick();
        // One click turns Wi-Fi off.
        assertFalse(((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
        boolean bluetooth = BluetoothAdapter.getDefaultAdapter().isEnabled();
        control.ibBluetooth.performClick();
        // Bluetooth is toggled from whatever state it was in.
        assertEquals(!bluetooth, BluetoothAdapter.getDefaultAdapter().isEnabled());
        control.ibRotation.performClick();
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0));

        control.llScreenOut.performClick();
        Dialog timeouts = ShadowDialog.getLatestDialog();
        ((ListView) ((ViewGroup) timeouts.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 1, 1);
        assertEquals(30000, (int) prefs.getInteger("KEY_TIME_OUT_CONTROL", 0));
        assertEquals(30000, service.defaultAdapter.lockFirstView.timeOutControl);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).setNotificationPolicyAccessGranted(true);
        control.ibDisturb.performClick();
        // With policy access granted, the do-not-disturb button silences all interruptions.
        assertEquals(NotificationManager.INTERRUPTION_FILTER_NONE, notifications.getCurrentInterruptionFilter());
        shadowOf(notifications).setNotificationPolicyAccessGranted(false);
        control.ibDisturb.performClick();
        CustomLockDialog access = (CustomLockDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.content_disturb_access), access.tvContent.getText().toString());
        access.btnOk.performClick();
        // Without access, the dialog's OK opens the policy access settings.
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS, nextActivity());
        frames(overlay, 1);
        // Leaving for settings removes the overlay within a second.
        assertFalse(windows(service).contains(overlay));

        control.ibLocation.performClick();
        // The location button opens the data usage screen by its class name.
        assertEquals("com.android.settings.Settings$DataUsageSummaryActivity", nextActivity());
        control.ibAirport.performClick();
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, nextActivity());
    }

    @Test
    public void playerChoiceThenPlayOpensThePlayer() {
        // Without notification listener access the music button first asks for it, and the
        // dialog's OK opens those settings.
        preview().ivSetMusic.performClick(); // without notification access: its settings first
        ((CustomLockDialog) ShadowDialog.getLatestDialog()).btnOk.performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, nextActivity());
        // Listing the app's music service as an enabled listener grants that access.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + MusicNotificationService.class.getName());
        preview().ivSetMusic.performClick();
        CustomLockDialog choose = (CustomLockDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.lock_choose_music), choose.tvContent.getText().toString());
        choose.btnOk.performClick();
        // With access, the dialog's OK opens the player choice.
        assertEquals(ActivityControlMusic.class.getName(), nextActivity());
        frames(service.view, 1);

        // No media session takes the key here, so play opens the chosen player.
        prefs.setString("KEY_MUSIC_PK", app.getPackageName());
        ControlView control = preview();
        music.onClientPlaybackStateUpdate(RemoteControlClient.PLAYSTATE_PLAYING);
        // A playing state turns the play button into pause.
        assertEquals(R.drawable.ic_pause, shadowOf(control.ibPlay.getDrawable()).getCreatedFromResId());
        control.ibPlay.performClick();
        assertEquals(PermitionActivity.class.getName(), nextActivity());
    }

    @Test
    public void noBluetoothAndAnUninstalledPlayerLeaveTheCentreWorking() {
        // Bluetooth unsupported: pressing its button must not throw.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        prefs.setString("KEY_MUSIC_PK", "no.such.player");
        ControlView control = preview();
        control.ibBluetooth.performClick();
        // A stored player that is not installed falls back to the choose-player text.
        assertEquals(app.getString(R.string.choose_player), control.tvNameMusic.getText().toString());
        control.ivSetMusic.performClick(); // the player choice, or first the access it needs
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomLockDialog);
    }

    @Test
    public void reattachedCentreFollowsBroadcastsAndDetachesAgain() {
        ControlView control = preview();
        ViewGroup parent = (ViewGroup) control.getParent();
        // Removing and re-adding the control view detaches and then attaches it again, so the
        // receivers it uses must work after a reattach.
        parent.removeView(control);
        parent.addView(control);
        app.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", true));
        ShadowLooper.idleMainLooper();
        // An airplane-mode broadcast with state true turns the airplane button orange.
        assertEquals(R.drawable.bgr_control_orange, shadowOf(control.ibAirport.getBackground()).getCreatedFromResId());
        parent.removeView(control);
    }

    /** A finger up the middle of a slider's column, from near its foot over 60% of its height. */
    static void dragUp(View overlay, View slider) {
        // The column, not the slider, gives the area the finger runs through.
        View column = (View) slider.getParent();
        int[] at = new int[2];
        column.getLocationInWindow(at);
        // For a column 500 px high, the finger starts at 450 px and ends at 150 px below its top.
        float x = at[0] + column.getWidth() / 2f, foot = at[1] + column.getHeight() * 0.9f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++)
            overlay.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, i == 0 ? 0 : i == 10 ? 1 : 2, x, foot - column.getHeight() * 0.06f * i, 0));
    }

    @Test
    public void slidersSetVolumeAndBrightnessWithTheirIconBands() {
        ControlView control = preview();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The panel is expanded first so the sliders are on screen to drag.
        service.defaultAdapter.lockFirstView.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        frames(service.view, 1);
        dragUp(service.view, control.vsbLight);
        dragUp(service.view, control.vsbVolume);
        assertTrue(Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1) > 100);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 5);

        // The volume bands assume a maximum of 15.
        assertEquals(15, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        // Values come in pairs around each band edge: 9 gives icon 4, 8 and 6 give icon 3, 5 and 3
        // give icon 2, 2 and 1 give icon 1, and 0 gives icon 0.
        int[] volumes = {9, 8, 6, 5, 3, 2, 1, 0};
        int[] volumeIcons = {R.drawable.icon_volume_4, R.drawable.icon_volume_3, R.drawable.icon_volume_3,
                R.drawable.icon_volume_2, R.drawable.icon_volume_2, R.drawable.icon_volume_1,
                R.drawable.icon_volume_1, R.drawable.icon_volume_0};
        for (int i = 0; i < volumes.length; i++) {
            control.vsbVolume.setProgress(volumes[i]);
            // The slider's progress is set directly as the music stream volume.
            assertEquals(volumes[i], audio.getStreamVolume(AudioManager.STREAM_MUSIC));
            assertEquals(volumeIcons[i], shadowOf(control.ivVolume.getDrawable()).getCreatedFromResId());
        }
        // Brightness bands change at 189, 126 and 63: 251 and 189 give sun 3, 188 and 126 sun 2,
        // 125 and 63 sun 1, and 62 sun 0.
        int[] brightness = {251, 189, 188, 126, 125, 63, 62};
        int[] suns = {R.drawable.ic_sun_3, R.drawable.ic_sun_3, R.drawable.ic_sun_2, R.drawable.ic_sun_2,
                R.drawable.ic_sun_1, R.drawable.ic_sun_1, R.drawable.ic_sun_0};
        for (int i = 0; i < brightness.length; i++) {
            control.vsbLight.setProgress(brightness[i]);
            assertEquals(brightness[i], Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
            assertEquals(suns[i], shadowOf(control.ivLight.getDrawable()).getCreatedFromResId());
        }
    }
}
