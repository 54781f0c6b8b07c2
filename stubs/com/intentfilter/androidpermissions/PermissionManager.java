// Stand-in for the android-permissions library (not served here): asks Android for runtime
// permissions through its own transparent PermissionsActivity and reports granted or denied.
package com.intentfilter.androidpermissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.intentfilter.androidpermissions.models.DeniedPermissions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class PermissionManager {
    public static PermissionManager instance;
    public final Context context;
    // Listeners waiting for a PermissionsActivity, keyed by the request number it was started with.
    public final HashMap<Integer, PermissionRequestListener> pending = new HashMap<>();
    public int nextRequest;

    public PermissionManager(Context context) {
        this.context = context;
    }

    public static PermissionManager getInstance(Context context) {
        if (instance == null)
            instance = new PermissionManager(context.getApplicationContext());
        return instance;
    }

    /**
     * Reports granted at once when all are held; otherwise asks for the missing ones.
     */
    public void checkPermissions(Collection<String> permissions, PermissionRequestListener listener) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                missing.add(permission);
        }
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        int request = nextRequest++;
        pending.put(request, listener);
        context.startActivity(new Intent(context, PermissionsActivity.class)
                .putExtra(PermissionsActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0]))
                .putExtra(PermissionsActivity.EXTRA_REQUEST, request)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void onRequestResult(int request, DeniedPermissions deniedPermissions) {
        PermissionRequestListener listener = pending.remove(request);
        if (listener == null)
            return;
        if (deniedPermissions.isEmpty())
            listener.onPermissionGranted();
        else
            listener.onPermissionDenied(deniedPermissions);
    }

    public interface PermissionRequestListener {
        void onPermissionGranted();

        void onPermissionDenied(DeniedPermissions deniedPermissions);
    }
}
