/*
 * Lists launchable installed apps so the user can pick the one bound to one of two button slots,
 * with a leading "no apps" entry meaning none. The KEY_MOBILE_APPS extra picks the slot: 0 reads
 * KEY_LEFT_BUTTON and titles the header with set_phone, any other value reads KEY_RIGHT_BUTTON and
 * uses set_camera. onCreate hands the slot and stored package to LauncherAppsAdapter, fills
 * appItems and then notifies the adapter; clicks go to LauncherAppsListener, which receives this
 * activity.
 */
package com.lorreZo.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.jalvodex.phone.lock.R;
import com.lorreZo.adapter.LauncherAppsAdapter;
import com.lorreZo.fragment.HeaderFragment;
import com.lorreZo.object.MobileAppsObject;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.ManagerUtils;
import com.lorreZo.utils.PreferencesUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.LauncherAppsListener;

public class ActivityLauncherApps extends FragmentActivity {

    public ArrayList<MobileAppsObject> appItems;
    public LauncherAppsAdapter appsAdapter;
    public PreferencesUtils preferencesUtils;

    public FrameLayout fragmentContainer;
    public RecyclerView appsList;

    public String savedPackage;
    /**
     * 0 for the left slot, any other value for the right one.
     */
    public int keyMobile;

    @Override
    public void onBackPressed() {
        // The slide animation is set after finish so it applies to this close.
        finish();
        Animatoo.animateSlideRight(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps_mobile);

        fragmentContainer = findViewById(R.id.fragment_container);
        appsList = findViewById(R.id.rv_mobile_apps);

        if (getIntent() != null) {
            // Defaults to 0, the left slot, when the extra is absent.
            keyMobile = getIntent().getIntExtra(Constance.KEY_MOBILE_APPS, 0);
        }

        preferencesUtils = PreferencesUtils.getInstance(this);

        // Null when nothing is stored for the slot; the adapter receives it as is.
        savedPackage = preferencesUtils.getString(keyMobile == 0 ? Constance.Prefe.KEY_LEFT_BUTTON : Constance.Prefe.KEY_RIGHT_BUTTON, null);
        appItems = new ArrayList<>();
        appsAdapter = new LauncherAppsAdapter(this, appItems, keyMobile, savedPackage, new LauncherAppsListener(this));
        appsList.setLayoutManager(ManagerUtils.getInstance().set(this).getGridMngVertical(1));
        appsList.setAdapter(appsAdapter);

        Fragment oldFragment = getSupportFragmentManager().findFragmentByTag(HeaderFragment.TAG);
        if (oldFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(oldFragment).commit();
        }
        Fragment headerFragment = HeaderFragment.newInstance();

        Bundle argument = new Bundle();
        argument.putString(Constance.KEY_HEADER_FRAGMENT, keyMobile == 0 ? getString(R.string.set_phone) : getString(R.string.set_camera));
        headerFragment.setArguments(argument);

        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, headerFragment, HeaderFragment.TAG).commitAllowingStateLoss();

        // Always the first entry, at index 0, with a null package.
        MobileAppsObject mobileAppsObject = new MobileAppsObject(null, getResources().getDrawable(R.drawable.iconapp), "no apps");
        appItems.add(mobileAppsObject);
        PackageManager packageManager = getPackageManager();
        // Each installed application is checked: one with no launch intent, or this app itself, is
        // skipped.
        List<ApplicationInfo> installedApplication = packageManager.getInstalledApplications(PackageManager.GET_GIDS);
        for (ApplicationInfo info : installedApplication) {
            if (packageManager.getLaunchIntentForPackage(info.packageName) != null && !info.packageName.equals(getPackageName())) {
                MobileAppsObject mobileApp = new MobileAppsObject(info.packageName, info.loadIcon(getPackageManager()), info.loadLabel(getPackageManager()).toString());
                appItems.add(mobileApp);
            }
        }

        // Needed because appItems is filled after the adapter was attached.
        appsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
