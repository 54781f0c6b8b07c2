// Stand-in for the android-permissions library (not served here): the transparent screen that
// asks Android for the permissions and hands the outcome back to PermissionManager.
package com.intentfilter.androidpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.intentfilter.androidpermissions.models.DeniedPermissions;

public class PermissionsActivity extends Activity {
    public static final String EXTRA_PERMISSIONS = "com.intentfilter.androidpermissions.PERMISSIONS";
    public static final String EXTRA_REQUEST = "com.intentfilter.androidpermissions.REQUEST";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asked once; a recreated screen waits for the answer already asked for.
        if (savedInstanceState == null)
            requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Checked again rather than read from grantResults, which is empty when the request was
        // cancelled.
        DeniedPermissions denied = new DeniedPermissions();
        for (String permission : getIntent().getStringArrayExtra(EXTRA_PERMISSIONS)) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                denied.add(permission);
        }
        finish();
        PermissionManager.getInstance(this).onRequestResult(getIntent().getIntExtra(EXTRA_REQUEST, -1), denied);
    }
}
