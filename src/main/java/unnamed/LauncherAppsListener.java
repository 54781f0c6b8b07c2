package unnamed;

import com.lorreZo.activity.ActivityLauncherApps;
import com.lorreZo.adapter.LauncherAppsAdapter;
import com.lorreZo.object.MobileAppsObject;
import com.lorreZo.utils.Constance;

public class LauncherAppsListener implements LauncherAppsAdapter.onClickMobileAppsListener {
    public final ActivityLauncherApps activity;

    public LauncherAppsListener(ActivityLauncherApps activity) {
        this.activity = activity;
    }

    /**
     * Stores the picked package for the screen's button; the "no apps" entry has a null package,
     * which clears it. Rebinding moves the mark to the picked row.
     */
    @Override
    public void onItemClickAppsMobile(MobileAppsObject app) {
        activity.savedPackage = app.getPackageMobile();
        activity.preferencesUtils.setString(activity.keyMobile == 0 ? Constance.Prefe.KEY_LEFT_BUTTON : Constance.Prefe.KEY_RIGHT_BUTTON, activity.savedPackage);
        activity.appsAdapter.notifyDataSetChanged();
    }
}
