package com.lorreZo.service;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RemoteController;
import android.os.Binder;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.view.KeyEvent;

/**
 * Notification listener that serves the music controls of ControlView. The system binds it as a
 * listener; ControlView binds it plainly and gets an RCBinder. Its RemoteController follows the
 * active media session and passes the player's updates on to ControlView's listener.
 */
public class MusicNotificationService extends NotificationListenerService implements RemoteController.OnClientUpdateListener {
    public RCBinder binder = new RCBinder();
    public RemoteController remoteController;
    public RemoteController.OnClientUpdateListener externalClientUpdateListener;
    public AudioManager audioManager;

    public class RCBinder extends Binder {
        public MusicNotificationService getService() {
            return MusicNotificationService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (SERVICE_INTERFACE.equals(intent.getAction())) {
            return super.onBind(intent);
        }
        return binder;
    }

    /**
     * The controller is built with this service as its listener: the system accepts it only for
     * an enabled notification listener. Without that access registering fails and the controller
     * stays unset.
     */
    public void registerRemoteController() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (remoteController != null) return;
        try {
            RemoteController controller = new RemoteController(this, this);
            if (audioManager.registerRemoteController(controller)) {
                remoteController = controller;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setExternalClientUpdateListener(RemoteController.OnClientUpdateListener listener) {
        externalClientUpdateListener = listener;
    }

    /**
     * Sends a press and release of keyCode to the active media session. False when none takes it.
     */
    public boolean sendMusicKeyEvent(int keyCode) {
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, keyCode);
        if (remoteController != null && remoteController.sendMediaKeyEvent(down)
                && remoteController.sendMediaKeyEvent(up)) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        if (remoteController != null) {
            audioManager.unregisterRemoteController(remoteController);
            remoteController = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClientChange(boolean clearing) {
        if (externalClientUpdateListener != null) externalClientUpdateListener.onClientChange(clearing);
    }

    @Override
    public void onClientPlaybackStateUpdate(int state) {
        if (externalClientUpdateListener != null) externalClientUpdateListener.onClientPlaybackStateUpdate(state);
    }

    @Override
    public void onClientPlaybackStateUpdate(int state, long stateChangeTimeMs, long currentPosMs, float speed) {
        if (externalClientUpdateListener != null)
            externalClientUpdateListener.onClientPlaybackStateUpdate(state, stateChangeTimeMs, currentPosMs, speed);
    }

    @Override
    public void onClientTransportControlUpdate(int transportControlFlags) {
        if (externalClientUpdateListener != null)
            externalClientUpdateListener.onClientTransportControlUpdate(transportControlFlags);
    }

    @Override
    public void onClientMetadataUpdate(RemoteController.MetadataEditor metadataEditor) {
        if (externalClientUpdateListener != null) externalClientUpdateListener.onClientMetadataUpdate(metadataEditor);
    }
}
