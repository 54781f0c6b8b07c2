/*
 * Handles clicks on one key of a BorderNumberInputView keypad; each key has its own instance with
 * a fixed index, and a click becomes a call on the view's mListener.
 */
package unnamed;

import android.view.View;

import com.lorreZo.view.BorderNumberInputView;

public class NumberClickListener implements View.OnClickListener {
    public final BorderNumberInputView view;
    public final int index;

    public NumberClickListener(BorderNumberInputView view, int index) {
        this.view = view;
        this.index = index;
    }

    /**
     * index 0 to 9 is the digit, 10 is clear and 11 is backward.
     */
    @Override
    public void onClick(View v) {
        // With no listener set, a click does nothing.
        if (view.mListener == null) {
            return;
        }
        if (index == 10) {
            view.mListener.onClearClick(view);
        } else if (index == 11) {
            view.mListener.onBackwardClick(view);
        } else {
            // Any index other than 10 or 11, including one above 11, is reported as a digit.
            view.mListener.onNumberClick(view, index);
        }
    }
}
