/*
 * Hands each touch's action to the control view's listener and consumes every event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.lorreZo.view.ControlView;

/**
 * Forwards touch actions to the control view's seek bar listener.
 */
public class SeekBarTouchListener implements View.OnTouchListener {

    public final ControlView controlView;

    public SeekBarTouchListener(ControlView controlView) {
        this.controlView = controlView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // getAction is used rather than getActionMasked, so pointer index bits are kept in
        // multi-touch actions.
        final int action = event.getAction();
        ControlView.OnControlEventListener controlEventListener = controlView.controlEventListener;
        // The listener is read on each touch, so one set later is picked up without
        // re-registering. With none set, the event is still consumed.
        if (null == controlEventListener) {
            return true;
        }
        controlEventListener.onTouchSeekBarListener(action);
        // Returning true on every path means the view's own onTouchEvent never sees these events.
        return true;
    }
}
