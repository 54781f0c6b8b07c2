/*
 * Keeps IS_TAKE_COLOR in preferences and SecondFragment.takeColor in step with the switch; an
 * unset value reads as off.
 */
package unnamed;

import com.lorreZo.fragment.SecondFragment;
import com.lorreZo.utils.Constance;
import com.lorreZo.view.SwitchbtnView;

public class TakeColorSwitchListener implements SwitchbtnView.setOnChangeSwitchbtnViewListener {
    public final SecondFragment fragment;

    public TakeColorSwitchListener(SecondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        fragment.takeColor = fragment.preferencesUtils.getBoolean(Constance.Prefe.IS_TAKE_COLOR, false);
        // Writes only on a real change; either way takeColor ends equal to isChecked.
        if (fragment.takeColor != isChecked) {
            fragment.preferencesUtils.setBoolean(Constance.Prefe.IS_TAKE_COLOR, isChecked);
            fragment.takeColor = isChecked;
        }
    }
}
