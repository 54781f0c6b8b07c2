/*
 * Screen header made of a title and a back row. The title text comes from the KEY_HEADER_FRAGMENT
 * argument, fonts are applied when an activity is attached, and the back row's clicks go to a
 * HeaderBackClickListener built on this fragment. A host registers its
 * OnFragmentInteractionListener through setHeaderFragment. newInstance reuses one static instance
 * until onDetach clears it.
 */
package com.lorreZo.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalvodex.phone.lock.R;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.ManagerUtils;

import unnamed.HeaderBackClickListener;

public class HeaderFragment extends Fragment {

    public static final String TAG = HeaderFragment.class.getSimpleName();

    public static HeaderFragment instance;
    public Activity activity;
    public ImageButton backButton;
    public LinearLayout backLayout;
    public TextView backText;
    /**
     * Null until setHeaderFragment is called, so any code using it must allow for that.
     */
    public OnFragmentInteractionListener listener;

    public interface OnFragmentInteractionListener {
        void onBackHeaderListener();
    }

    // Get Instance
    public static HeaderFragment newInstance() {
        if (instance == null) {
            instance = new HeaderFragment();
        }

        return instance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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
        // Asks the framework to keep this instance across configuration changes; it is called on
        // each view creation, not only the first.
        setRetainInstance(true);
        return inflater.inflate(R.layout.fragment_header, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        instance = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView textView = view.findViewById(R.id.txt_header);
        backLayout = view.findViewById(R.id.ll_back);
        backButton = view.findViewById(R.id.ib_back);
        backText = view.findViewById(R.id.tv_back);

        // Fonts need a Context, so they are set only when attached to an Activity; otherwise the
        // layout's typeface stays.
        if (activity != null) {
            textView.setTypeface(ManagerUtils.getTypeFonts(activity, Constance.FONTS_BOLD));
            backText.setTypeface(ManagerUtils.getTypeFonts(activity, Constance.FONTS_BOLD));
        }
        // Tints the back arrow with a fixed colour drawn over its drawable's pixels.
        backButton.setColorFilter(Color.parseColor("#2196F3"), PorterDuff.Mode.SRC_ATOP);
        backLayout.setOnClickListener(new HeaderBackClickListener(this));

        // The title changes only for a non-empty argument string; with no arguments, a missing key
        // or an empty value, the layout's text remains.
        if (getArguments() != null) {
            String text = getArguments().getString(Constance.KEY_HEADER_FRAGMENT);
            if (!TextUtils.isEmpty(text)) {
                textView.setText(text);
            }
        }
    }

    public void setHeaderFragment(OnFragmentInteractionListener listener) {
        this.listener = listener;
    }

}
