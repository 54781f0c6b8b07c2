/*
 * Tests SecondFragment's look and behaviour settings on a freshly built MainIPhoneXsActivity:
 * switches, list dialogs, the slide-text dialog, lock-button app picking and wallpaper picking.
 * Results are read from PreferencesUtils keys, started activities, or the lock shown through
 * PickersTest helpers. A WallpaperManager shadow takes the place of Robolectric's own and keeps
 * the last bitmap set in a static field, which setUp clears along with the PreferencesUtils and
 * SecondFragment singletons. The open and choose helpers click a row, take the newest dialog and
 * pick an item, asserting that the dialog closes.
 */
package com.lorreZo.fragment;

import static com.lorreZo.activity.PickersTest.clickRow;
import static com.lorreZo.activity.PickersTest.image;
import static com.lorreZo.activity.PickersTest.showLock;
import static com.lorreZo.activity.PickersTest.shownFile;
import static com.lorreZo.activity.PickersTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalvodex.phone.lock.R;
import com.lorreZo.activity.ActivityLauncherApps;
import com.lorreZo.activity.ActivitySettingsAnalog;
import com.lorreZo.activity.MainIPhoneXsActivity;
import com.lorreZo.dialog.CustomLockDialog;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.PreferencesUtils;
import com.lorreZo.view.ItemLockView;
import com.lorreZo.view.SwitchbtnView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;

/** The look and behaviour settings of the main screen (SecondFragment). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LookSettingsTest.WallpaperShadow.class)
public class LookSettingsTest {
    /** Robolectric's own WallpaperManager shadow needs a class that SDK 35 lacks; this one keeps the bitmap. */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        /**
         * Static, so it outlives a test; setUp resets it to null.
         */
        static Bitmap system;

        @Implementation
        public void setBitmap(Bitmap bitmap) {
            // Kept so a test can check that a system wallpaper was set.
            system = bitmap;
        }
    }

    /**
     * Holds the generated image files; JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    Application app;
    PreferencesUtils prefs;
    MainIPhoneXsActivity main;
    SecondFragment settings;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PreferencesUtils.instance = null;
        SecondFragment.instance = null;
        WallpaperShadow.system = null;
        prefs = PreferencesUtils.getInstance(app);
        // Built after the singletons are reset, so the fragment sees this test's preferences.
        main = Robolectric.buildActivity(MainIPhoneXsActivity.class).setup().get();
        settings = (SecondFragment) main.getSupportFragmentManager().findFragmentByTag(SecondFragment.TAG);
    }

    /**
     * Returns the newest dialog; if the click shows none, an earlier dialog comes back.
     */
    static Dialog open(View row) {
        row.performClick();
        return ShadowDialog.getLatestDialog();
    }

    static void choose(Dialog dialog, int item) {
        ((ListView) dialog.findViewById(R.id.lv_dialog_data)).performItemClick(null, item, item);
        assertFalse(dialog.isShowing());
    }

    /**
     * Types the text and presses OK; the dialog is returned so callers can check it closed.
     */
    Dialog slideText(String text) {
        Dialog dialog = open(settings.textSlideView);
        ((EditText) dialog.findViewById(R.id.et_text_slide)).setText(text);
        dialog.findViewById(R.id.btn_text_slide_ok).performClick();
        return dialog;
    }

    @Test
    public void lookSwitches_storeTheirKeys() {
        settings.soundSwitch.switchCompat.performClick();
        settings.vibrationSwitch.switchCompat.performClick();
        settings.takeColorSwitch.switchCompat.performClick();
        settings.notificationSwitch.switchCompat.performClick();
        assertTrue(prefs.getBoolean("IS_ACTIVE_SOUND", false));
        assertTrue(prefs.getBoolean("IS_ACTIVE_VIBRATION", false));
        assertTrue(prefs.getBoolean("IS_TAKE_COLOR", false));
        assertFalse(prefs.getBoolean("IS_NOTIFICATION", true));
        assertEquals(View.GONE, settings.ilvSettingsGuiClock.getVisibility());
        settings.oclockSwitch.switchCompat.performClick();
        assertEquals(1, (int) prefs.getInteger("STYLES_OCLOCK", 0));
        settings.ilvSettingsGuiClock.performClick();
        assertEquals(ActivitySettingsAnalog.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsRows_showTheIconTheirLayoutGives() {
        SwitchbtnView switchRow = new SwitchbtnView(main, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.iconSwitchbtn, "@drawable/ic_play").build());
        ItemLockView itemRow = new ItemLockView(main, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.icon_ItemLockView, "@drawable/ic_pause").build());
        ImageView switchIcon = switchRow.findViewById(R.id.imv_switchbtn);
        ImageView itemIcon = itemRow.findViewById(R.id.imv_ItemLockView);
        assertEquals(R.drawable.ic_play, shadowOf(switchIcon.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_pause, shadowOf(itemIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void dialogs_openStyleTimeFormatAndSlideText() {
        choose(open(settings.openLockView), 1);
        assertTrue(prefs.getBoolean("STYLES_OPEN_LOCKSCREEN", false));
        choose(open(settings.dateFormatView), 1);
        assertTrue(prefs.getBoolean("IS_TIME_FORMAT", false));
        assertFalse(slideText("Hello there").isShowing());
        assertEquals("Hello there", prefs.getString("KEY_TEXT_SLIDE", null));
    }

    @Test
    public void emptySlideText_lockFallsBackToHint() {
        slideText("Hello there");
        slideText("   ");
        assertNull(prefs.getString("KEY_TEXT_SLIDE", null));
        assertEquals(Constance.SLIDE_LOCK, showLock().defaultAdapter.lockFirstView.slideTextView.getText().toString());
    }

    @Test
    public void lockButtons_usageAccessDialogThenPickStoresApp() throws Exception {
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        // Usage access denied: the dialog's OK must open the usage access settings page.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        ((CustomLockDialog) open(settings.buttonCameraView)).btnOk.performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Main");
        // A launcher-filtered activity is added so the app list has an entry besides its first
        // row.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, launcher);
        settings.buttonCameraView.performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        ActivityLauncherApps screen = Robolectric.buildActivity(ActivityLauncherApps.class, list).setup().get();
        // Row 0 clears the stored key and row 1 is the added camera app.
        assertEquals(2, screen.appItems.size());
        clickRow(screen.appsList, 1);
        assertEquals("com.example.camera", prefs.getString("KEY_RIGHT_BUTTON", null));
        clickRow(screen.appsList, 0);
        assertNull(prefs.getString("KEY_RIGHT_BUTTON", null));
        // A stored "com.example.camera.pro" does not mark "com.example.camera".
        prefs.setString("KEY_RIGHT_BUTTON", "com.example.camera.pro");
        // Rebuilt so the list reads the stored value again; row 1 must stay unchecked, so the
        // match is not a prefix match.
        screen = Robolectric.buildActivity(ActivityLauncherApps.class, list).setup().get();
        assertEquals(View.INVISIBLE, screen.appsList.getChildAt(1).findViewById(R.id.iv_checked).getVisibility());
    }

    /** Picks through SecondFragment's option list; the test plays the gallery or camera app. */
    Intent pickWallpaper(int option) {
        // Peeks rather than consumes, so the request stays queued for the result that follows.
        choose(open(settings.wallpaperView), option);
        return shadowOf(main).peekNextStartedActivityForResult().intent;
    }

    @Test
    public void wallpaperFromGallery_lockAndSystemWallpaperWithPalette() throws Exception {
        // A preset value lets waitFor tell when a new palette has been written.
        prefs.setString("COLOR_PALETTE", "old");
        Intent gallery = pickWallpaper(0);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        Uri picked = Uri.parse("content://com.example.gallery/images/7");
        // The content resolver shadow serves the PNG bytes for the picked URI.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new FileInputStream(image(tmp.newFile("p.png"))));
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        // Item 2 in the follow-up dialog must set both the lock background file and the system
        // bitmap.
        choose(ShadowDialog.getLatestDialog(), 2);
        // Polls until the background work has replaced the palette.
        waitFor(() -> prefs.getString("COLOR_PALETTE", null) != null && !"old".equals(prefs.getString("COLOR_PALETTE", null)));
        File background = new File(prefs.getString("BGR_LOCKSCREEN", null));
        assertTrue(background.exists());
        assertNotNull(WallpaperShadow.system);
        assertEquals(background, shownFile(showLock().backgroundImage));
    }
}
