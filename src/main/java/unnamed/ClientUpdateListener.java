/*
 * Implements the RemoteController client callbacks by sending only playback state changes on to
 * ControlView.onPlaybackStateUpdate, while client, transport-control and metadata updates are
 * ignored.
 */
package unnamed;

import android.media.RemoteController;

import com.lorreZo.view.ControlView;

/**
 * Handed to MusicNotificationService; passes the player's playback state on to the control view.
 */
public class ClientUpdateListener implements RemoteController.OnClientUpdateListener {

    public final ControlView controlView;

    public ClientUpdateListener(ControlView controlView) {
        this.controlView = controlView;
    }

    @Override
    public void onClientChange(boolean clearing) {
    }

    @Override
    public void onClientPlaybackStateUpdate(int state) {
        controlView.onPlaybackStateUpdate(state);
    }

    /**
     * The timestamp, position and speed are dropped, so ControlView gets the same call as from the
     * one-argument overload.
     */
    @Override
    public void onClientPlaybackStateUpdate(int state, long stateChangeTimeMs, long currentPosMs, float speed) {
        controlView.onPlaybackStateUpdate(state);
    }

    @Override
    public void onClientTransportControlUpdate(int transportControlFlags) {
    }

    @Override
    public void onClientMetadataUpdate(RemoteController.MetadataEditor metadataEditor) {
    }
}
