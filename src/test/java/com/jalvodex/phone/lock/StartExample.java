/*
 * Walks the app from its launcher activity through the permission screen into the activity its
 * start button opens, writing a picture of each stage. The launcher activity and the next one are
 * both resolved from intents, so the manifest and the start button decide which classes run.
 */
package com.jalvodex.phone.lock;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start of the app, with Robolectric as its host: builds the app from its manifest (MyApplication.onCreate
 * runs), launches the launcher activity, grants what the permission screen asks, taps its start button and
 * writes a PNG of each screen it shows to target/screens/. Run: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class StartExample {

    @Test
    public void start() throws Exception {
        // The launch intent comes from the package manager, so the manifest's launcher entry picks
        // the first screen; its class is loaded by name and built through Robolectric.
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity permission = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        screenshot(permission, "1-permission.png");

        // The host's part: the user grants each row's request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_SETTINGS);
        // Drawing over other apps is a setting rather than a runtime grant, so the shadow sets it
        // directly.
        ShadowSettings.setCanDrawOverlays(true);
        // Notification access is read from this secure setting, a colon-separated list of
        // package/class pairs; both listener services are entered.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.lorreZo.service.NotificationService:"
                        + app.getPackageName() + "/com.lorreZo.service.MusicNotificationService");
        // Each row is tapped after the grants so it can show its permission as granted; idling
        // after each tap runs the work the tap posted.
        for (int id : new int[]{R.id.bp_write, R.id.bp_camera, R.id.bp_read_phone_state, R.id.bp_notification,
                R.id.bp_draw_overlays, R.id.bp_write_settings}) {
            permission.findViewById(id).performClick();
            ShadowLooper.idleMainLooper();
        }
        screenshot(permission, "2-permission-granted.png");

        permission.findViewById(R.id.btn_start_activity).performClick();
        // Under Robolectric, startActivity only records the intent, so the next activity is built
        // by hand from it.
        Intent next = shadowOf(permission).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        ShadowLooper.idleMainLooper();
        screenshot(main, "3-main.png");
        System.out.println("screens written to " + new File("target/screens").getAbsolutePath());
    }

    /**
     * Measures and lays out the decor view at the display's full size before drawing. With
     * w360dp-h760dp at xhdpi, twice the base density, that gives a 720 by 1520 pixel picture.
     */
    static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // Creates target/screens when it is missing; an existing folder is left as it is.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
