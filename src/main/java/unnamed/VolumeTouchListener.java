package unnamed;

import com.lorreZo.view.ControlView;

/**
 * Forwards touch actions on the volume slider to the control view's seek bar listener, as
 * LightTouchListener does for the light slider.
 */
public class VolumeTouchListener extends LightTouchListener {

    public VolumeTouchListener(ControlView controlView) {
        super(controlView);
    }
}
