/*
 * Keeps the fragment's lock settings in step with a switch. Turning an active lock off wipes the
 * PIN and pattern settings and stops EventService. Turning an inactive lock on starts
 * MusicNotificationService, stores the lock flag and starts EventService if it is not already
 * running.
 */
package unnamed;

import android.content.Intent;

import com.lorreZo.fragment.FirstFragment;
import com.lorreZo.service.EventService;
import com.lorreZo.service.MusicNotificationService;
import com.lorreZo.utils.Constance;
import com.lorreZo.view.SwitchbtnView;

public class LockSwitchListener implements SwitchbtnView.setOnChangeSwitchbtnViewListener {
    public final FirstFragment fragment;

    public LockSwitchListener(FirstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        // State is re-read from preferences and from the running-service check on every toggle,
        // instead of relying on earlier fragment fields.
        fragment.isActiveLock = fragment.preferencesUtils.getBoolean(Constance.Prefe.IS_ACTIVE_LOCK, false);
        fragment.isEventService = fragment.utils.isRunningService(EventService.class);
        System.out.println("is active log=="+fragment.isActivePass);
        // Only mismatches act: stored on but switched off, or stored off but switched on. If both
        // agree, nothing changes.
        if (fragment.isActiveLock && !isChecked) {
            fragment.preferencesUtils.setBoolean(Constance.Prefe.IS_ACTIVE_PASS, false);
            fragment.preferencesUtils.setBoolean(Constance.Prefe.IS_ACTIVE_PATTERN, false);
            fragment.preferencesUtils.setString(Constance.Prefe.KEY_PIN_CODE, null);
            fragment.preferencesUtils.setString(Constance.Prefe.KEY_PATTERN_CODE, null);
            // The PIN and pattern switches are unchecked too, so the screen matches the cleared
            // codes.
            fragment.sbtnvSetPass.setCheckedSwitchbtnView(false);
            fragment.sbtnvSetPattern.setCheckedSwitchbtnView(false);
            fragment.preferencesUtils.setBoolean(Constance.Prefe.IS_ACTIVE_LOCK, false);
            if (fragment.isEventService) {

                fragment.activity.stopService(new Intent(fragment.activity, EventService.class));
            }
            System.out.println("is Active Lock");
        } else if (!fragment.isActiveLock && isChecked) {
            if(fragment.activity!=null)
            fragment.activity.startService(new Intent(fragment.activity, MusicNotificationService.class));

            fragment.preferencesUtils.setBoolean(Constance.Prefe.IS_ACTIVE_LOCK, true);

            if (!fragment.isEventService)
            {

                fragment.utils.startService(new Intent(fragment.activity, EventService.class));



            }

            System.out.println("is not Active Lock");
        }
    }
}
