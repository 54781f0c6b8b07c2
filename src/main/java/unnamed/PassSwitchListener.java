package unnamed;

import com.lorreZo.fragment.FirstFragment;
import com.lorreZo.utils.Constance;
import com.lorreZo.view.SwitchbtnView;

public class PassSwitchListener implements SwitchbtnView.setOnChangeSwitchbtnViewListener {
    public final FirstFragment fragment;

    public PassSwitchListener(FirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        // With the lock off, the switch being put back off by setPinCode itself is not handled
        // again, so the error toast shows once.
        if (isChecked || fragment.preferencesUtils.getBoolean(Constance.Prefe.IS_ACTIVE_LOCK, false)) {
            fragment.setPinCode(isChecked);
        }
    }
}
