/*
 * Fragment whose view is the fragment_lock_passcode layout, inflated with attachToRoot false so
 * the fragment manager adds it; newInstance sets no arguments.
 */
package com.RenviVik.paybala.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalvodex.phone.lock.R;

public class FragmentLockPassCode extends Fragment {

    public static FragmentLockPassCode newInstance(){
        return new FragmentLockPassCode();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lock_passcode,container,false);
    }
}
