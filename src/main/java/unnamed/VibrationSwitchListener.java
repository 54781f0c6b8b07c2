/*
 * Keeps the stored vibration preference in step with a switch. Turning it on saves true and
 * vibrates once; turning it off saves false.
 */
package unnamed;

import com.lorreZo.fragment.SecondFragment;
import com.lorreZo.utils.Constance;
import com.lorreZo.view.SwitchbtnView;

public class VibrationSwitchListener implements SwitchbtnView.setOnChangeSwitchbtnViewListener {
    public final SecondFragment fragment;

    public VibrationSwitchListener(SecondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        // The stored value is read again on every change and copied into the fragment's field. A
        // change that matches the saved state therefore writes nothing and does not vibrate.
        fragment.isVibration = fragment.preferencesUtils.getBoolean(Constance.Prefe.IS_ACTIVE_VIBRATION, false);
        if (!fragment.isVibration && isChecked) {
            fragment.preferencesUtils.setBoolean(Constance.Prefe.IS_ACTIVE_VIBRATION, true);
            fragment.utils.vibration();
        } else if (fragment.isVibration && !isChecked) {
            fragment.preferencesUtils.setBoolean(Constance.Prefe.IS_ACTIVE_VIBRATION, false);
        }
    }
}
