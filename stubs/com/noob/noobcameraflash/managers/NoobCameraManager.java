// Stand-in for the NoobCameraFlash library (not served here): torch on/off through the camera
// service, on the first camera that has a flash.
package com.noob.noobcameraflash.managers;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

public class NoobCameraManager {
    public static NoobCameraManager instance;
    public CameraManager cameraManager;
    public String cameraId;
    public boolean flashOn;

    public static NoobCameraManager getInstance() {
        if (instance == null)
            instance = new NoobCameraManager();
        return instance;
    }

    /**
     * Finds the first camera with a flash. The on/off state is kept across calls.
     */
    public void init(Context context) throws CameraAccessException {
        cameraManager = (CameraManager) context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
        cameraId = null;
        for (String id : cameraManager.getCameraIdList()) {
            if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                cameraId = id;
                break;
            }
        }
    }

    /**
     * Throws when init found no camera with a flash.
     */
    public void toggleFlash() throws CameraAccessException {
        if (cameraId == null)
            throw new IllegalStateException("No camera with a flash");
        cameraManager.setTorchMode(cameraId, !flashOn);
        flashOn = !flashOn;
    }
}
