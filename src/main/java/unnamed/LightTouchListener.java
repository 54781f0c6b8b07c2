package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.lorreZo.view.ControlView;

/**
 * Forwards touch actions on a slider (the light one; VolumeTouchListener for volume) to the control
 * view's seek bar listener.
 */
public class LightTouchListener implements View.OnTouchListener {

    public final ControlView controlView;

    public LightTouchListener(ControlView controlView) {
        this.controlView = controlView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ControlView.OnControlEventListener controlEventListener = controlView.controlEventListener;
        if (null != controlEventListener) {
            controlEventListener.onTouchSeekBarListener(event.getAction());
        }
        // Not consumed, so the slider itself still moves with the touch.
        return false;
    }
}
