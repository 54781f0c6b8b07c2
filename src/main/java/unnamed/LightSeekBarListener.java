package unnamed;

import android.provider.Settings;
import android.widget.SeekBar;

import com.lorreZo.view.ControlView;

/**
 * Writes the screen brightness (0-255) from the light slider and moves the sun icon with it.
 * Writing system settings needs the permission Utils.isWriteSettings checks.
 */
public class LightSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final ControlView controlView;

    public LightSeekBarListener(ControlView controlView) {
        this.controlView = controlView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Settings.System.putInt(controlView.context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, progress);
        controlView.setBright(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
