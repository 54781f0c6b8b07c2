/*
 * Handles the two buttons of a CustomLockDialog, using the ControlView's context to open settings
 * and its controlEventListener to leave the lock screen.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;

import com.lorreZo.dialog.CustomLockDialog;
import com.lorreZo.view.ControlView;

/**
 * OK opens the do-not-disturb access settings and leaves the lock screen; Done does nothing.
 */
public class DisturbDialogListener implements CustomLockDialog.onClickDialogListener {

    public final ControlView controlView;

    public DisturbDialogListener(ControlView controlView) {
        this.controlView = controlView;
    }

    @Override
    public void onClickButtonOkListener() {
        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, or the start throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        controlView.context.startActivity(intent);
        // With no listener set, the settings screen still opens but the lock screen is not left.
        if (controlView.controlEventListener != null) {
            controlView.controlEventListener.onOutLockScreenListener();
        }
    }

    @Override
    public void onClickButtonDoneListener() {
    }
}
