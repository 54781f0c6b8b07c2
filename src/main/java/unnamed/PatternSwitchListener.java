/*
 * Reacts to FirstFragment's pattern switch. It first reloads the lock, PIN and pattern flags from
 * preferences into the fragment. Then it either rejects the change, sends the user to confirm the
 * PIN or set a pattern, or clears the pattern flag.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.jalvodex.phone.lock.R;
import com.valdesekamdem.library.mdtoast.MDToast;
import com.lorreZo.activity.ActivityChangePattern;
import com.lorreZo.fragment.FirstFragment;
import com.lorreZo.service.PinCodeService;
import com.lorreZo.utils.Constance;
import com.lorreZo.view.SwitchbtnView;

public class PatternSwitchListener implements SwitchbtnView.setOnChangeSwitchbtnViewListener {
    public final FirstFragment fragment;

    public PatternSwitchListener(FirstFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The pattern side of FirstFragment.setPinCode. Without an active lock the switch is turned
     * back off. Turning it on with a PIN active goes through PinCodeService with 3 under
     * KEY_LOCK_PIN; otherwise the pattern change screen opens. Turning it off clears
     * IS_ACTIVE_PATTERN.
     */
    @Override
    public void onCheckedChanged(boolean isChecked) {
        // Read fresh on each change so that the branches below act on the stored flags, not on
        // values the fragment cached earlier.
        fragment.isActiveLock = fragment.preferencesUtils.getBoolean(Constance.Prefe.IS_ACTIVE_LOCK, false);
        fragment.isActivePass = fragment.preferencesUtils.getBoolean(Constance.Prefe.IS_ACTIVE_PASS, false);
        fragment.isActivePattern = fragment.preferencesUtils.getBoolean(Constance.Prefe.IS_ACTIVE_PATTERN, false);
        // While the lock is active, a change that matches the stored flag (on while the pattern is
        // active, off while it is inactive) does nothing.
        if (!fragment.isActiveLock) {
            if (isChecked) {
                // The warning and the reset run 500 ms later. If setting the switch back fires
                // this listener with false, that call does nothing, because with the lock off only
                // true is acted on.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String message = fragment.activity.getString(R.string.error_active);
                        fragment.utils.showToast(message, MDToast.LENGTH_LONG, MDToast.TYPE_WARNING);
                        fragment.sbtnvSetPattern.setCheckedSwitchbtnView(false);
                    }
                }, 500);
            }
        } else if (!fragment.isActivePattern && isChecked) {
            if (fragment.isActivePass) {
                Intent intent = new Intent(fragment.activity, PinCodeService.class);
                intent.putExtra(Constance.KEY_LOCK_PIN, Constance.KEY_CHANGE_PATTERN);
                if (fragment.activity != null) {
                    fragment.activity.startService(intent);
                }
            } else if (fragment.activity != null) {
                fragment.startActivity(new Intent(fragment.activity, ActivityChangePattern.class));
                Animatoo.animateSlideLeft(fragment.activity);
            }
        } else if (fragment.isActivePattern && !isChecked) {
            // Only the flag is cleared here; KEY_PATTERN_CODE is not touched.
            fragment.preferencesUtils.setBoolean(Constance.Prefe.IS_ACTIVE_PATTERN, false);
        }
    }
}
