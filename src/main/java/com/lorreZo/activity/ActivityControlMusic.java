/*
 * Lists apps that receive media button broadcasts so the user can pick one for music control.
 * onCreate replaces any restored header with a new HeaderFragment titled with the music control
 * string, binds MusicControlAdapter to musicItems in a one-column vertical grid, then fills that
 * list from a PackageManager query for ACTION_MEDIA_BUTTON receivers. Clicks are handled by
 * MusicControlListener, which receives this activity.
 */
package com.lorreZo.activity;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.jalvodex.phone.lock.R;
import com.lorreZo.adapter.MusicControlAdapter;
import com.lorreZo.fragment.HeaderFragment;
import com.lorreZo.object.MusicControlObject;
import com.lorreZo.utils.Constance;

import java.util.ArrayList;
import java.util.List;

import unnamed.MusicControlListener;

public class ActivityControlMusic extends FragmentActivity {

    public ArrayList<MusicControlObject> musicItems;
    public MusicControlAdapter controlAdapter;

    public FrameLayout fragmentContainer;
    public RecyclerView musicList;

    @Override
    public void onBackPressed() {
        // The slide animation is set before super.onBackPressed finishes the activity.
        Animatoo.animateSlideRight(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control_music);

        fragmentContainer = findViewById(R.id.fragment_container);
        musicList = findViewById(R.id.rv_music);

        // A header restored under HeaderFragment.TAG is removed so only the new one, with the
        // current title, stays.
        Fragment oldFragment = getSupportFragmentManager().findFragmentByTag(HeaderFragment.TAG);
        if (oldFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(oldFragment).commit();
        }
        Fragment headerFragment = HeaderFragment.newInstance();

        Bundle argument = new Bundle();
        argument.putString(Constance.KEY_HEADER_FRAGMENT, getString(R.string.music_control));
        headerFragment.setArguments(argument);

        // commitAllowingStateLoss does not throw if the state was already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, headerFragment, HeaderFragment.TAG).commitAllowingStateLoss();

        musicItems = new ArrayList<>();

        // The adapter holds the musicItems list itself; it is filled later in onCreate, still
        // before the RecyclerView's first layout.
        controlAdapter = new MusicControlAdapter(this, musicItems,new MusicControlListener(this));

        // A grid with one span behaves as a plain vertical list.
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 1);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        musicList.setLayoutManager(layoutManager);
        musicList.setAdapter(controlAdapter);

        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        // One entry per receiver, so an app with two media button receivers appears twice.
        List<ResolveInfo> broadcastReceivers = getPackageManager().queryBroadcastReceivers(mediaButtonIntent, 0);

        // With no receivers the list stays empty.
        if (broadcastReceivers.size() > 0) {
            for (ResolveInfo info : broadcastReceivers) {
                Drawable drawable = info.loadIcon(getPackageManager());
                musicItems.add(new MusicControlObject(info.activityInfo.packageName,info.loadLabel(getPackageManager()).toString(), drawable));
            }
        }
    }
}
