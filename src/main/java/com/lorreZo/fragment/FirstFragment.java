/*
 * Settings screen for the lock: it mirrors three stored flags (lock, pass, pattern) on three
 * switches and starts services according to them. onViewCreated binds the views and the preference
 * and ManagerUtils helpers, reads the flags once to start MusicNotificationService and
 * EventService, and hands itself to three external switch listeners; onStart then re-reads the
 * flags into the switches each time the fragment starts. Item clicks re-read the relevant flag
 * before opening a PIN or pattern service, the wallpaper chooser, a preview or the system password
 * screen. setPinCode applies a requested PIN switch state against the current flags.
 */
package com.lorreZo.fragment;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.jalvodex.phone.lock.R;
import com.valdesekamdem.library.mdtoast.MDToast;
import com.lorreZo.activity.ActivityChangePinCode;
import com.lorreZo.activity.ActivityChooseWallpaper;
import com.lorreZo.service.EventService;
import com.lorreZo.service.MusicNotificationService;
import com.lorreZo.service.PatternCodeService;
import com.lorreZo.service.PinCodeService;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.LogUtils;
import com.lorreZo.utils.ManagerUtils;
import com.lorreZo.utils.PreferencesUtils;
import com.lorreZo.utils.Utils;
import com.lorreZo.view.ItemLockView;
import com.lorreZo.view.SwitchbtnView;

import unnamed.LockSwitchListener;
import unnamed.PassSwitchListener;
import unnamed.PatternSwitchListener;

public class FirstFragment extends Fragment implements View.OnClickListener{
    public static final String TAG = FirstFragment.class.getSimpleName();

    // Vars
    public ManagerUtils utils;
    public PreferencesUtils preferencesUtils;
    public Activity activity;
    /**
     * Single shared instance handed out by newInstance; onDetach clears it so the next call builds
     * a fresh fragment.
     */
    public static FirstFragment instance;
    /**
     * Cached flag copies; each decision path re-reads preferences first, so these may lag behind
     * the stored values between reads.
     */
    public boolean isActiveLock;
    public boolean isActivePattern;
    public boolean isActivePass;
    /**
     * Set once in onViewCreated; used only to avoid restarting EventService when just the lock
     * flag is on.
     */
    public boolean isEventService;

    // Views
    public SwitchbtnView switchActive;
    public SwitchbtnView sbtnvSetPattern;
    public SwitchbtnView sbtnvSetPass;

    // Get Instance
    public static FirstFragment newInstance() {
        if (instance == null) {
            instance = new FirstFragment();
        }

        return instance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity stays null for a non-Activity context, which is why the service and animation
        // paths check it.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        instance =  null;
    }

    @Override
    public void onStart() {
        super.onStart();
        isActivePass = preferencesUtils.getBoolean(Constance.Prefe.IS_ACTIVE_PASS, false);
        sbtnvSetPass.setCheckedSwitchbtnView(isActivePass);

        isActivePattern = preferencesUtils.getBoolean(Constance.Prefe.IS_ACTIVE_PATTERN, false);
        sbtnvSetPattern.setCheckedSwitchbtnView(isActivePattern);

        isActiveLock = preferencesUtils.getBoolean(Constance.Prefe.IS_ACTIVE_LOCK, false);
        switchActive.setCheckedSwitchbtnView(isActiveLock);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sbtnvSetPattern = view.findViewById(R.id.sbtnv_set_pattern);
        switchActive = view.findViewById(R.id.sbtnv_active);
        sbtnvSetPass = view.findViewById(R.id.sbtnv_set_pass);

        ItemLockView ilvPreview = view.findViewById(R.id.ilv_preview);
        ilvPreview.setOnClickListener(this);

        ItemLockView ilvChangePass = view.findViewById(R.id.ilv_change_pass);
        ilvChangePass.setOnClickListener(this);

        ItemLockView ilvDisableSystemLock = view.findViewById(R.id.ilv_disable_system_lock);
        ilvDisableSystemLock.setOnClickListener(this);

        ItemLockView ilvChangePattern = view.findViewById(R.id.ilv_change_pattern);
        ilvChangePattern.setOnClickListener(this);

        ItemLockView ilvChangeWallpaper = view.findViewById(R.id.ilv_change_wallpaper);
        ilvChangeWallpaper.setOnClickListener(this);

        // These helpers must be set here, before onStart and any click, since both dereference
        // them without checks.
        preferencesUtils = PreferencesUtils.getInstance(activity);
        utils = ManagerUtils.getInstance().set(activity);
        isEventService = utils.isRunningService(EventService.class);
        isActiveLock = preferencesUtils.getBoolean(Constance.Prefe.IS_ACTIVE_LOCK, false);
        isActivePass = preferencesUtils.getBoolean(Constance.Prefe.IS_ACTIVE_PASS, false);
        isActivePattern = preferencesUtils.getBoolean(Constance.Prefe.IS_ACTIVE_PATTERN, false);
        LogUtils.logE(TAG, "isEventService: " + isEventService + "\nisActiveLock: " + isActiveLock + "\nisActivePass: " + isActivePass + "\nisActivePattern: " + isActivePattern);

        // The music notification service depends only on the lock flag.
        if (activity != null && isActiveLock) {
            Log.e(TAG, "MusicNotificationService");
            activity.startService(new Intent(activity, MusicNotificationService.class));
        }

        // Pass or pattern on: EventService is started with KEY_LOCK_FIRST whether or not it
        // already runs. Otherwise it starts plainly only if the lock is on and it is not running;
        // e.g. lock on, pass and pattern off, service running starts nothing.
        if (isActivePass || isActivePattern) {
            Intent intent = new Intent(activity, EventService.class);
            intent.putExtra(Constance.KEY_SETTING_LOCK, Constance.KEY_LOCK_FIRST);
            utils.startService(intent);
        } else if (isActiveLock && !isEventService) {
            utils.startService(new Intent(activity, EventService.class));
        }

        // Each listener receives this fragment instance itself rather than a copy of its state.
        switchActive.setOnSwitchbtnViewListener(new LockSwitchListener(this));

        sbtnvSetPass.setOnSwitchbtnViewListener(new PassSwitchListener(this));

        sbtnvSetPattern.setOnSwitchbtnViewListener(new PatternSwitchListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ilv_change_pass:
                // Re-reads the flag at click time; the PIN change service opens only when a PIN is
                // enabled, else an error toast is shown.
                isActivePass = preferencesUtils.getBoolean(Constance.Prefe.IS_ACTIVE_PASS, false);
                if (isActivePass) {
                    Intent intent = new Intent(activity, PinCodeService.class);
                    intent.putExtra(Constance.KEY_LOCK_PIN, Constance.KEY_CHANGE_PIN);
                    if (activity != null) {
                        activity.startService(intent);
                    }
                } else {
                    String message = getString(R.string.error_active_pin);
                    ManagerUtils.getInstance().set(activity).showToast(message, MDToast.LENGTH_LONG, MDToast.TYPE_ERROR);
                }
                break;
            case R.id.ilv_change_pattern:
                // Same rule as the PIN case, for the pattern service.
                isActivePattern = preferencesUtils.getBoolean(Constance.Prefe.IS_ACTIVE_PATTERN, false);
                if (isActivePattern) {
                    Intent intent = new Intent(activity, PatternCodeService.class);
                    intent.putExtra(Constance.KEY_LOCK_PATTERN, Constance.KEY_CHANGE_PATTERN);
                    if (activity != null) {
                        activity.startService(intent);
                    }
                } else {
                    String message = getString(R.string.error_active_pattern);
                    ManagerUtils.getInstance().set(activity).showToast(message, MDToast.LENGTH_LONG, MDToast.TYPE_ERROR);
                }
                break;
            case R.id.ilv_change_wallpaper:
                startActivity(new Intent(getContext(), ActivityChooseWallpaper.class));
                break;
            case R.id.ilv_preview:
                // Preview needs the lock flag on and an attached activity; it starts EventService
                // with the same extra used at startup.
                isActiveLock = preferencesUtils.getBoolean(Constance.Prefe.IS_ACTIVE_LOCK, false);
                if (isActiveLock && activity != null) {
                    Intent intent = new Intent(activity, EventService.class);
                    intent.putExtra(Constance.KEY_SETTING_LOCK, Constance.KEY_LOCK_FIRST);
                    utils.startService(intent);
                } else {
                    Utils.showToastShort(activity, getString(R.string.preview_active), MDToast.TYPE_WARNING);
                }
                break;
            case R.id.ilv_disable_system_lock:
                // Opens the system screen for setting a new device password.
                if (activity != null) {
                    activity.startActivity(new Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD));
                    Animatoo.animateSlideLeft(activity);
                }
                break;
        }
    }

    /**
     * Applies a requested PIN switch state isCheck after re-reading all three flags. Lock off:
     * warn and turn the PIN switch back off. PIN off and requested on: start the pattern service
     * with KEY_CHANGE_PIN if a pattern is set, else open the PIN setup activity. PIN on and
     * requested off: just clear the stored flag. Any other pair, e.g. on and on, does nothing.
     */
    public void setPinCode(boolean isCheck) {
        isActiveLock = preferencesUtils.getBoolean(Constance.Prefe.IS_ACTIVE_LOCK, false);
        isActivePass = preferencesUtils.getBoolean(Constance.Prefe.IS_ACTIVE_PASS, false);
        isActivePattern = preferencesUtils.getBoolean(Constance.Prefe.IS_ACTIVE_PATTERN, false);
        if (!isActiveLock) {
            // Runs 500 ms later on the current thread's looper. The string comes from the held
            // activity, so it still works once the fragment has been detached.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    String message = activity.getString(R.string.error_active);
                    utils.showToast(message, MDToast.LENGTH_LONG, MDToast.TYPE_WARNING);
                    sbtnvSetPass.setCheckedSwitchbtnView(false);
                }
            }, 500);
        } else if (!isActivePass && isCheck) {
            // Example: lock on, PIN off, pattern on and isCheck true lands here, passing
            // KEY_CHANGE_PIN to the pattern service.
            if (isActivePattern) {
                Intent intent = new Intent(activity, PatternCodeService.class);
                intent.putExtra(Constance.KEY_LOCK_PATTERN, Constance.KEY_CHANGE_PIN);
                if (activity != null) {
                    activity.startService(intent);
                }
            } else {
                if (activity != null) {
                    startActivity(new Intent(activity, ActivityChangePinCode.class));
                    Animatoo.animateSlideLeft(activity);
                }
            }
        } else if (isActivePass && !isCheck) {
            // Only the stored flag changes here; this branch does not update the switch view.
            preferencesUtils.setBoolean(Constance.Prefe.IS_ACTIVE_PASS, false);
            if (activity != null) {

            }
        }
    }
}
