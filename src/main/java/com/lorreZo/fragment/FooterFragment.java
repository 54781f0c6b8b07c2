/*
 * Footer with five link items: rate, chat, share, a Facebook page and the privacy policy. Views
 * are bound in onViewCreated with this fragment as their shared click listener, and onClick
 * dispatches by view id, mostly to ManagerUtils helpers bound to the host activity; the policy
 * link is opened as a web intent. A static instance is reused by getInstance until onDetach clears
 * it.
 */
package com.lorreZo.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.jalvodex.phone.lock.R;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.ManagerUtils;
import com.lorreZo.view.ItemLockView;

public class FooterFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = FooterFragment.class.getSimpleName();

    // Vars
    public ManagerUtils utils;
    /**
     * Returned by getInstance while set; cleared in onDetach before the superclass call.
     */
    public static FooterFragment instance;
    public Activity activity;

    // Views
    public ItemLockView privacyButton;
    public ItemLockView facebookButton;
    public ItemLockView rateButton;
    public ItemLockView chatButton;
    public ItemLockView shareButton;

    // Get Instance
    public static FooterFragment getInstance() {
        if (instance == null) {
            instance = new FooterFragment();
        }
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_footer, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // activity stays null otherwise; only the rate and privacy paths check for that.
            activity = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        instance = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rateButton = view.findViewById(R.id.ilv_rate);
        chatButton = view.findViewById(R.id.ilv_chat);
        shareButton = view.findViewById(R.id.ilv_share);
        privacyButton = view.findViewById(R.id.ilv_privacy);
        facebookButton = view.findViewById(R.id.ilv_facebook);

        // All five items share this fragment as listener; onClick tells them apart by id.
        rateButton.setOnClickListener(this);
        chatButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        privacyButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Bound per click: the lock's services and ScreenOn rebind the shared ManagerUtils.
        utils = ManagerUtils.getInstance().set(activity);
        switch (v.getId()) {
            case R.id.ilv_rate:
                // Only this case guards a missing activity; the other helper calls run even when
                // it is null.
                if (activity != null) {
                    utils.rateApp();
                }
                break;
            case R.id.ilv_chat:
                utils.openMessage();
                break;
            case R.id.ilv_share:
                utils.shareApp();
                break;
            case R.id.ilv_facebook:
                utils.pageFacebook();
                break;
            case R.id.ilv_privacy:
                // startActivity throws if no app handles the ACTION_VIEW intent for
                // Constance.POLICY; the catch logs it, and the slide animation is skipped since it
                // follows the failing call.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constance.POLICY)));
                    if (activity != null) {
                        Animatoo.animateSlideLeft(activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
