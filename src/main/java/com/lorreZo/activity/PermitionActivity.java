/*
 * Takes the user through six grants: storage write, camera, phone state, notification access,
 * write-settings and draw-over-apps, each shown on a ButtonPermission. The three runtime
 * permissions go through PermissionManager callbacks. The three special accesses open system
 * settings with request codes 108, 110 and 120, and the grant is read again when that code returns
 * in onActivityResult. onStart and openStartButton read all six states into the boolean fields and
 * show the start button only when all of them are true. That button opens MainIPhoneXsActivity and
 * finishes this screen.
 */
package com.lorreZo.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.jalvodex.phone.lock.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.intentfilter.androidpermissions.PermissionManager;
import com.intentfilter.androidpermissions.models.DeniedPermissions;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.LogUtils;
import com.lorreZo.utils.ManagerUtils;
import com.lorreZo.utils.Utils;
import com.lorreZo.view.ButtonPermission;

import java.util.Collections;

import unnamed.PermitionInitListener;

public class PermitionActivity extends AppCompatActivity implements View.OnClickListener {
  public static final String TAG = PermitionActivity.class.getSimpleName();

  public AdView bannerAdView;
  public FrameLayout adContainer;

  /**
   * One button per permission; isCheckedPermission sets the state the button shows.
   */
  public ButtonPermission bpWrite, bpCamera, bpReadPhoneState,
  notificationButton ,drawOverlaysButton ,writeSettingsButton;
  public TextView startButton;
  public TextView titleText;
  public PermissionManager permissionManager;
  /**
   * The six grant flags are read again from the system in onStart, openStartButton and
   * onActivityResult, so earlier clicks do not decide them.
   */
  public boolean writeStorageGranted;
  public boolean cameraGranted;
  public boolean readPhoneStateGranted;
  public boolean notificationGranted;
  public boolean writeSettingsGranted;
  public boolean drawOverlaysGranted;


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_introl);
    titleText = findViewById(R.id.tv_title);
    bpWrite =  findViewById(R.id.bp_write);
    bpCamera =  findViewById(R.id.bp_camera);
    notificationButton =  findViewById(R.id.bp_notification);
    drawOverlaysButton =  findViewById(R.id.bp_draw_overlays);
    writeSettingsButton = findViewById(R.id.bp_write_settings);
    startButton = findViewById(R.id.btn_start_activity);
    bpReadPhoneState =  findViewById(R.id.bp_read_phone_state);

    bpWrite.setOnClickListener(this);
    bpCamera.setOnClickListener(this);
    notificationButton.setOnClickListener(this);
    writeSettingsButton.setOnClickListener(this);
    drawOverlaysButton.setOnClickListener(this);
    bpReadPhoneState.setOnClickListener(this);
    startButton.setOnClickListener(this);

    // Handles the runtime permission requests started from onClick and reports each one to a
    // listener.
    permissionManager = PermissionManager.getInstance(this);

    ManagerUtils.getInstance().set(this);
    titleText.setTypeface(ManagerUtils.getTypeFonts(this,Constance.FONTS_DEFAULT));
    startButton.setTypeface(ManagerUtils.getTypeFonts(this,Constance.FONTS_BOLD));



    MobileAds.initialize(this,new  PermitionInitListener(this));

    adContainer = findViewById(R.id.flAdaptiveBanner);


    bannerAdView = new AdView(this);
    bannerAdView.setAdUnitId(getString(R.string.adBanner));
    adContainer.addView(bannerAdView);


   com.google.android.gms.ads.AdRequest adRequest = new AdRequest.Builder()
            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
            .build();
    Display display = getWindowManager().getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);

    float widthPixels = outMetrics.widthPixels;
    float density = outMetrics.density;

    // Width in dp, as the adaptive banner call expects; for example, 720 px at density 2.0 gives
    // 360.
    int adWidth = (int) (widthPixels / density);

    AdSize adSize = null;
    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

    bannerAdView.setAdSize(adSize);
    bannerAdView.loadAd(adRequest);

  }

  @Override
  public void onDestroy() {
    // The banner holds this activity until it is destroyed.
    bannerAdView.destroy();
    super.onDestroy();
  }


  /**
   * Runs each time the screen becomes visible, including when the user returns from a settings
   * page, so the buttons reflect changes made there. The start button is only ever made visible
   * here; an earlier visible state is left as it is.
   */
  @SuppressLint("WrongConstant")
  @Override
  public void onStart() {
    super.onStart();
    drawOverlaysGranted = Utils.isDrawOverlays(this);
    notificationGranted =  Utils.isNotificationService(this);
    cameraGranted  =
    ManagerUtils.isPermissionEnable(this, new String[]{android.Manifest.permission.CAMERA});
    readPhoneStateGranted =
    ManagerUtils.isPermissionEnable(this, new String[]{Manifest.permission.READ_PHONE_STATE});

    writeStorageGranted  =
    ManagerUtils.isPermissionEnable(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});

    writeSettingsGranted = Utils.isWriteSettings(this);

    bpWrite.isCheckedPermission(writeStorageGranted);
    bpCamera.isCheckedPermission(cameraGranted);
    writeSettingsButton.isCheckedPermission(writeSettingsGranted);
    drawOverlaysButton.isCheckedPermission(drawOverlaysGranted);
    bpReadPhoneState.isCheckedPermission(readPhoneStateGranted);
    notificationButton.isCheckedPermission(notificationGranted);
    if (drawOverlaysGranted && readPhoneStateGranted && writeStorageGranted&& cameraGranted && notificationGranted && writeSettingsGranted)
      startButton.setVisibility(View.VISIBLE);
  }

  @SuppressLint("WrongConstant")
  @Override
  public void onClick(View view) {
    // Used to gate the settings intents. Notification access opens only from API 22 and
    // write-settings only from API 23, so on older versions those taps do nothing.
    int currentapiVersion = Build.VERSION.SDK_INT;
    int viewId = view.getId();
    if (viewId == R.id.bp_write) {
      // A grant checks the button and then re-checks all six through openStartButton; a denial
      // only unchecks this button.
      permissionManager.checkPermissions(Collections.singleton(Manifest.permission.WRITE_EXTERNAL_STORAGE), new PermissionManager.PermissionRequestListener() {
        @Override
        public void onPermissionGranted() {
          bpWrite.isCheckedPermission(true);
          openStartButton();
        }

        @Override
        public void onPermissionDenied(DeniedPermissions deniedPermissions) {
          bpWrite.isCheckedPermission(false);

        }
      });

    } else if (viewId == R.id.bp_camera) {
      permissionManager.checkPermissions(Collections.singleton(Manifest.permission.CAMERA), new PermissionManager.PermissionRequestListener() {
        @Override
        public void onPermissionGranted() {
          bpCamera.isCheckedPermission(true);
          openStartButton();
        }

        @Override
        public void onPermissionDenied(DeniedPermissions deniedPermissions) {
          bpCamera.isCheckedPermission(false);

        }
      });
    } else if (viewId == R.id.bp_notification) {
      // If access is already enabled, the button is marked and the six grants are re-checked
      // instead of opening settings.
      notificationGranted =  Utils.isNotificationService(this);
      if (notificationGranted) {
        notificationButton.isCheckedPermission(true);
        openStartButton();
        return;
      }
      if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP_MR1) {
        // The outcome comes back as request code 110 in onActivityResult, where resultCode is
        // ignored and the access is read again.
        startActivityForResult(new Intent(Constance.ACTION_NOTIFICATION_SETTINGS), 110);
      }
    } else if (viewId == R.id.bp_write_settings) {
      writeSettingsGranted = Utils.isWriteSettings(this);
      if (writeSettingsGranted) {
        writeSettingsButton.isCheckedPermission(true);
        openStartButton();
        return;
      }
      if (currentapiVersion >= Build.VERSION_CODES.M) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        // The package: URI opens this app's own entry in the write-settings screen.
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 120);
      }
      }else if (viewId == R.id.bp_draw_overlays) {
      if (Utils.isDrawOverlays(this)) {
        drawOverlaysButton.isCheckedPermission(true);
        openStartButton();
        return;
      }
      startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), 108);
    } else if (viewId == R.id.bp_read_phone_state) {
      permissionManager.checkPermissions(Collections.singleton(Manifest.permission.READ_PHONE_STATE), new PermissionManager.PermissionRequestListener() {
        @Override
        public void onPermissionGranted() {
          bpReadPhoneState.isCheckedPermission(true);
          openStartButton();
        }

        @Override
        public void onPermissionDenied(DeniedPermissions deniedPermissions) {
          bpReadPhoneState.isCheckedPermission(false);

        }
      });
    } else if (viewId == R.id.btn_start_activity) {
      // finish() removes this screen once the main screen has been started.
      startActivity(new Intent(this, MainIPhoneXsActivity.class));
      Animatoo.animateSlideLeft(this);
      finish();

    }
  }


  @SuppressLint("WrongConstant")
  public void openStartButton() {
    drawOverlaysGranted = Utils.isDrawOverlays(this);
    notificationGranted =  Utils.isNotificationService(this);
    cameraGranted  =
            ManagerUtils.isPermissionEnable(this, new String[]{android.Manifest.permission.CAMERA});
    readPhoneStateGranted =
            ManagerUtils.isPermissionEnable(this, new String[]{Manifest.permission.READ_PHONE_STATE});

    writeStorageGranted  =
            ManagerUtils.isPermissionEnable(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});

    writeSettingsGranted = Utils.isWriteSettings(this);

    if (drawOverlaysGranted && readPhoneStateGranted && writeStorageGranted&& cameraGranted && notificationGranted && writeSettingsGranted)
      startButton.setVisibility(View.VISIBLE);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    LogUtils.logE(TAG, "requestCode: " + requestCode);
    // Codes 108, 110 and 120 match the settings requests started in onClick; any other code goes
    // to the default handling.
    if (requestCode == 108) {

      drawOverlaysGranted = Utils.isDrawOverlays(this);

      if (drawOverlaysGranted) {
        // The button is checked only on success; a grant that is still missing leaves the button
        // unchanged.
        drawOverlaysButton.isCheckedPermission(true);
      }
      openStartButton();
    } else if (requestCode == 110) {
      notificationGranted = Utils.isNotificationService(this);

      if (notificationGranted) {
        notificationButton.isCheckedPermission(true);
      }
      openStartButton();
    } else if (requestCode == 120) {
      writeSettingsGranted = Utils.isWriteSettings(this);
      if (writeSettingsGranted) {
        writeSettingsButton.isCheckedPermission(true);
      }
      openStartButton();
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

}
