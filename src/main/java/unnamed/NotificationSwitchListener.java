/*
 * Keeps the notification setting in preferences and SecondFragment.isNotification in step with the
 * switch.
 */
package unnamed;

import com.lorreZo.fragment.SecondFragment;
import com.lorreZo.utils.Constance;
import com.lorreZo.view.SwitchbtnView;

public class NotificationSwitchListener implements SwitchbtnView.setOnChangeSwitchbtnViewListener {
    public final SecondFragment fragment;

    public NotificationSwitchListener(SecondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        // Unset reads as on, as in SecondFragment.
        fragment.isNotification = fragment.preferencesUtils.getBoolean(Constance.Prefe.IS_NOTIFICATION, true);
        // Writes only when the switch differs from the stored value; either way the field ends
        // equal to isChecked.
        if (fragment.isNotification != isChecked) {
            fragment.preferencesUtils.setBoolean(Constance.Prefe.IS_NOTIFICATION, isChecked);
            fragment.isNotification = isChecked;
        }
    }
}
