/*
 * Keeps the key-sound setting in preferences in step with SecondFragment's sound switch.
 */
package unnamed;

import com.lorreZo.fragment.SecondFragment;
import com.lorreZo.utils.Constance;
import com.lorreZo.view.SwitchbtnView;

public class SoundSwitchListener implements SwitchbtnView.setOnChangeSwitchbtnViewListener {
    public final SecondFragment fragment;

    public SoundSwitchListener(SecondFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        // An unset value reads as off, so the first switch-on writes true and plays the sound. A
        // change that matches the stored value writes nothing.
        fragment.isSound = fragment.preferencesUtils.getBoolean(Constance.Prefe.IS_ACTIVE_SOUND, false);
        // Turning on also plays the key sound once; turning off does not.
        if (!fragment.isSound && isChecked) {
            fragment.preferencesUtils.setBoolean(Constance.Prefe.IS_ACTIVE_SOUND, true);
            fragment.utils.initMedia();
        } else if (fragment.isSound && !isChecked) {
            fragment.preferencesUtils.setBoolean(Constance.Prefe.IS_ACTIVE_SOUND, false);
        }
    }
}
