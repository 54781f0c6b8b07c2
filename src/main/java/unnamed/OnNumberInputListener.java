/*
 * Edits ActivityChangePinCode.mBetInput from the keypad: backward removes the last character,
 * clear empties the box, and a digit is appended.
 */
package unnamed;

import android.text.Editable;

import com.lorreZo.activity.ActivityChangePinCode;
import com.lorreZo.view.BorderNumberInputView;

public class OnNumberInputListener implements BorderNumberInputView.OnNumberInputViewListener {
    public final ActivityChangePinCode activity;

    public OnNumberInputListener(ActivityChangePinCode activity) {
        this.activity = activity;
    }

    @Override
    public void onBackwardClick(BorderNumberInputView view) {
        Editable text = activity.mBetInput.getText();
        // A null or empty text is left alone, so backward on an empty box does nothing.
        if (text != null && text.length() > 0) {
            text.delete(text.length() - 1, text.length());
        }
    }

    @Override
    public void onClearClick(BorderNumberInputView view) {
        activity.mBetInput.clear();
    }

    /**
     * Digits beyond the chosen PIN length are ignored.
     */
    @Override
    public void onNumberClick(BorderNumberInputView view, int number) {
        Editable text = activity.mBetInput.getText();
        // For example, with dotCount 4 and "123" in the box, a press of 7 gives "1234", and a
        // further press fails the length check and is dropped.
        if (text != null && text.length() < activity.dotCount) {
            text.append(String.valueOf(number));
        }
    }
}
