/*
 * The control view's listener is read anew at each touch, so one set later still receives actions,
 * and every touch is consumed whether or not a listener exists.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.lorreZo.view.ControlView;

/**
 * Forwards touch actions on the settings block to the control view's seek bar listener.
 */
public class SettingTouchListener implements View.OnTouchListener {

    public final ControlView controlView;

    public SettingTouchListener(ControlView controlView) {
        this.controlView = controlView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ControlView.OnControlEventListener controlEventListener = controlView.controlEventListener;
        if (null == controlEventListener) {
            // Still consumed, so the block's own touch handling never runs, unlike
            // LightTouchListener, which returns false.
            return true;
        }
        controlEventListener.onTouchSeekBarListener(event.getAction());
        return true;
    }
}
