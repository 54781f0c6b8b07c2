package unnamed;

import android.view.View;

import com.lorreZo.fragment.SecondFragment;
import com.lorreZo.utils.Constance;
import com.lorreZo.view.SwitchbtnView;

public class OclockSwitchListener implements SwitchbtnView.setOnChangeSwitchbtnViewListener {
    public final SecondFragment fragment;

    public OclockSwitchListener(SecondFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * On stores STYLES_OCLOCK 1 (the analog clock on the lock), off stores 0 (the digital one).
     * The clock settings row is shown only while it is on.
     */
    @Override
    public void onCheckedChanged(boolean isChecked) {
        fragment.preferencesUtils.setInteger(Constance.Prefe.STYLES_OCLOCK, isChecked ? 1 : 0);
        fragment.ilvSettingsGuiClock.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
