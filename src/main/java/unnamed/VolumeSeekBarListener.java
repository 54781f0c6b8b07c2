/*
 * Drives STREAM_MUSIC from ControlView's volume slider through the view's AudioManager.
 */
package unnamed;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.lorreZo.view.ControlView;

/**
 * Sets the music volume from the volume slider and moves the volume icon with it.
 */
public class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final ControlView controlView;

    public VolumeSeekBarListener(ControlView controlView) {
        this.controlView = controlView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // progress is passed as the volume index unchanged, and flags 0 shows no system volume
        // panel. fromUser is not checked, so a setProgress from code also changes the volume.
        controlView.audioMng.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        controlView.setVolumeImage(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
