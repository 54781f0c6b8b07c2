/*
 * Static helpers for the app's screens. They cover pulling a colour palette from an image, looking
 * up an installed app's icon and label, and reading device toggles such as airplane mode,
 * Bluetooth, Do Not Disturb, connectivity and auto-rotate. They also check the special permissions
 * the app needs, open system settings screens, show toasts, and load a picked background image.
 * The only shared value is PICK_IMAGE: getBackgroundEx sends it with its picker request, and the
 * calling activity must match it in onActivityResult. isPermission is built from isDrawOverlays,
 * isNotificationService and isWriteSettings, plus ManagerUtils runtime checks.
 */
package com.lorreZo.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.palette.graphics.Palette;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valdesekamdem.library.mdtoast.MDToast;
import com.lorreZo.view.ControlView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {
    /**
     * Request code for the image picker started by getBackgroundEx; the activity's
     * onActivityResult must compare against this same value to recognise the returned image.
     */
    public final static int PICK_IMAGE = 12457;


    /**
     * Loads the URL as a bitmap through Glide and passes it to Palette's asynchronous generator.
     * Nothing is returned; the listener is called later, only after both the load and palette
     * generation finish. If Glide fails to load, onResourceReady never runs and the listener is
     * never called.
     */
    public static void PaletteGenerate(Context context, String url, final OnColorPaletteListener listener) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition transition) {
                        if (resource != null) {
                            Palette.from(resource).generate(new Palette.PaletteAsyncListener() {
                                @Override
                                public void onGenerated(@Nullable Palette palette) {
                                    // The listener is optional, and the palette it receives is
                                    // marked nullable, so implementations must handle a null
                                    // palette.
                                    if (listener != null) {
                                        listener.onGlidePaletteListener(palette);
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Same flow as the URL overload, but the image comes from a resource id, e.g. a drawable
     * bundled with the app.
     */
    public static void PaletteGenerate(Context context, int id, final OnColorPaletteListener listener) {
        Glide.with(context)
                .asBitmap()
                .load(id)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition transition) {
                        if (resource != null) {
                            Palette.from(resource).generate(new Palette.PaletteAsyncListener() {
                                @Override
                                public void onGenerated(@Nullable Palette palette) {
                                    if (listener != null) {
                                        listener.onGlidePaletteListener(palette);
                                    }
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Opens a chooser over any app that returns image content; the chosen item comes back to this
     * activity with request code PICK_IMAGE.
     */
    public static void getBackgroundEx(Activity activity) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        activity.startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE);
    }

    /**
     * Returns the app's icon, or null when the package is not installed, because the lookup
     * exception is caught; callers must check for null.
     */
    public static Drawable getDrawable(Context ctx, String pakage) {
        try {
            return ctx.getPackageManager().getApplicationIcon(pakage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Falls back to the literal "Unknown" when the package lookup throws, since ai then stays
     * null.
     */
    public static String getNameApp(Context context, String packageName) {
        final PackageManager pm = context.getPackageManager();
        ApplicationInfo ai = null;
        try {
            ai = pm.getApplicationInfo(packageName, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String applicationName = (String) (ai != null ? pm.getApplicationLabel(ai) : "Unknown");
        return applicationName;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
        // when no such resource exists, so the method then returns 0 px.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Formats a point in time in the device's zone, e.g. a notification's post time.
     */
    public static String getTime(long timeDate, String format) {
        // Uses a fresh formatter on each call because SimpleDateFormat is not thread-safe. An
        // invalid pattern throws IllegalArgumentException. For example, getTime(0, "HH:mm") on a
        // device set to UTC gives "00:00".
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.setLenient(false);
        return sdf.format(new Date(timeDate));
    }

    @SuppressLint("NewApi")
    public static boolean isAirplane(Context context) {
        // Any nonzero AIRPLANE_MODE_ON value counts as on; the default of 0 covers an unset value.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    @SuppressLint("MissingPermission")
    public static boolean isBluetooth() {
        // Returns false both when the device has no adapter and when Bluetooth is off.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A device without Bluetooth has no default adapter.
        return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
    }

    @SuppressLint("WrongConstant")
    public static boolean isDisturb(Context context) {
        // From API 23 on, this returns true only when the app holds notification-policy access and
        // the filter is INTERRUPTION_FILTER_NONE (total silence). Priority-only or alarms-only
        // modes, or missing access, return false. Older versions fall back to the ringer, where
        // vibrate mode returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            return notificationManager != null &&
                    notificationManager.isNotificationPolicyAccessGranted() &&
                    notificationManager.getCurrentInterruptionFilter() == NotificationManager.INTERRUPTION_FILTER_NONE;
        } else {
            AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            return audio != null && audio.getRingerMode() == AudioManager.RINGER_MODE_SILENT;
        }
    }

    public static boolean isDisturbAndroidM(Context context) {
        // Before API 23 there is no notification-policy access to grant, so the check passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            return notificationManager != null && notificationManager.isNotificationPolicyAccessGranted();

        }
    }

    public static boolean isDrawOverlays(Context context) {
        // Before API 23 the overlay permission is granted at install, so no runtime check is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            boolean isDrawOver = Settings.canDrawOverlays(context);
            return isDrawOver;
        }
    }

    @SuppressLint("MissingPermission")
    public static boolean isNetwork(Context _context) {
        ConnectivityManager cm = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true only when an active network exists and reports itself connected; no
        // ConnectivityManager gives false.
        return cm != null && (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected());
    }

    public static boolean isNotificationService(Context context) {
        // Both notification listener services must appear in the enabled_notification_listeners
        // secure setting, matched as substrings. When no listener is enabled the setting can be
        // null; contains then throws, and the catch returns false.
        try {
            String musicListenerName = "com.lorreZo.service.MusicNotificationService";
            String notificationListenerName = "com.lorreZo.service.NotificationService";
            return Settings.Secure.getString(context.getContentResolver(),
                    "enabled_notification_listeners").contains(musicListenerName) &&
                    Settings.Secure.getString(context.getContentResolver(),
                            "enabled_notification_listeners").contains(notificationListenerName);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isOrientation(Context context) {
        // Only the exact value 1 counts as auto-rotate on; an unset value defaults to 0 and
        // returns false.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    public static boolean isPermission(Context ctx) {
        boolean isDrawOver = isDrawOverlays(ctx);
        boolean isNoti = isNotificationService(ctx);
        // The debug print evaluates the ManagerUtils checks and isWriteSettings a second time. It
        // joins the later booleans with no separator, so the output reads like "truetruefalse...".
        System.out.println("all permition===" + isDrawOver + "   " + isNoti + "    " +
                ManagerUtils.isPermissionEnable(ctx, new String[]{Manifest.permission.READ_PHONE_STATE}) +
                ManagerUtils.isPermissionEnable(ctx, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}) +
                ManagerUtils.isPermissionEnable(ctx, new String[]{Manifest.permission.CAMERA}) +
                isNoti + isWriteSettings(ctx));

        // Six checks joined by && must all pass. Evaluation stops at the first false one, so later
        // permission checks are skipped.
        return isDrawOver &&
                ManagerUtils.isPermissionEnable(ctx, new String[]{Manifest.permission.READ_PHONE_STATE}) &&
                ManagerUtils.isPermissionEnable(ctx, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}) &&
                ManagerUtils.isPermissionEnable(ctx, new String[]{Manifest.permission.CAMERA}) &&
                isNoti && isWriteSettings(ctx);
    }

    public static boolean isUserData(Context context) {
        // Returns the user's background-data setting, or false when no ConnectivityManager is
        // available.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            return cm.getBackgroundDataSetting();
        }
        return false;
    }

    public static boolean isWriteSettings(Context context) {
        // WRITE_SETTINGS is the special permission setOrientation needs; before API 23 it is
        // granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.System.canWrite(context);
        } else return true;
    }

    @SuppressLint("WrongConstant")
    public static void openAppsLaucher(Context context, String packageName) {
        try {
            // getLaunchIntentForPackage returns null for packages with no launcher activity, and
            // nothing happens then. NEW_TASK lets a non-Activity context start the app. Any start
            // failure is caught and only printed.
            Intent mIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (mIntent != null) {
                mIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mIntent);
                Animatoo.animateSlideLeft(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setAirplane(Context context, final ControlView.OnControlEventListener listener) {
        try {
            // Opens the airplane-mode settings screen rather than changing the setting directly.
            Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            Animatoo.animateSlideLeft(context);
            // The listener runs only after startActivity succeeds; an exception skips it.
            if (listener != null) listener.onOutLockScreenListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("MissingPermission")
    public static void setBluetooth(boolean value) {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            return;
        }
        if (value) {
            mBluetoothAdapter.enable();
        } else {
            mBluetoothAdapter.disable();
        }
    }

    @SuppressLint("WrongConstant")
    public static void setMobileDataState(Context mContext, final ControlView.OnControlEventListener listener) {
        try {
            Intent intent = new Intent();
            // Targets the system Settings app's data-usage screen by explicit component. Where
            // that activity does not exist, startActivity throws, the exception is caught, and the
            // listener is not called.
            intent.setComponent(new ComponentName("com.android.settings",
                    "com.android.settings.Settings$DataUsageSummaryActivity"));
            intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            Animatoo.animateSlideLeft(mContext);
            if (listener != null) listener.onOutLockScreenListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setOrientation(Context context, boolean isEnable) {
        // Needs the WRITE_SETTINGS grant checked by isWriteSettings. Without it putInt throws
        // SecurityException, which is not caught here.
        Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, isEnable ? 1 : 0);
    }

    public static void setWifi(Context _context, boolean value) {
        // Uses the application context so the WifiManager is not tied to the caller's lifetime.
        // The boolean result of setWifiEnabled is ignored.
        WifiManager mWifiManager = (WifiManager) _context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (mWifiManager != null) {
            mWifiManager.setWifiEnabled(value);
        }
    }

    @SuppressLint("WrongConstant")
    public static void showLongToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the image picked from the gallery over the drawable already set, when its file
     * exists: the BGR_LOCKSCREEN image that SecondFragment sets, otherwise the "from other" choice
     * of ActivityChooseWallpaper while background_resource_boolean is false. Apply and "from
     * other" clear BGR_LOCKSCREEN, so the last choice made shows.
     */
    public static void showPickedBackground(ImageView imageView, SharedPreferences defaultPreferences, String backgroundPath) {
        // The path is chosen in this order. A non-empty backgroundPath whose file exists wins.
        // Otherwise, background_resource_boolean set to true (the default) yields null. Otherwise
        // background_uri is used. For example, with backgroundPath "" and the flag false, a stored
        // background_uri file is loaded.
        String path = !TextUtils.isEmpty(backgroundPath) && new File(backgroundPath).exists() ? backgroundPath
                : defaultPreferences.getBoolean("background_resource_boolean", true) ? null : defaultPreferences.getString("background_uri", null);
        // When nothing resolves to an existing file, the view keeps whatever drawable it already
        // has.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            Glide.with(imageView.getContext()).load(new File(path)).into(imageView);
        }
    }

    public static void showToastLong(Context mContext, String content, int type) {
        if (mContext != null) {
            // type is passed through to MDToast as its toast style. A null context is ignored
            // instead of crashing.
            MDToast.makeText(mContext, content, MDToast.LENGTH_LONG, type).show();
        }
    }

    public static void showToastShort(Context mContext, String content, int type) {
        if (mContext != null) {
            MDToast.makeText(mContext, content, MDToast.LENGTH_SHORT, type).show();
        }
    }

    /**
     * Receives the generated palette, which may be null.
     */
    public interface OnColorPaletteListener {
        void onGlidePaletteListener(Palette palette);
    }
}
