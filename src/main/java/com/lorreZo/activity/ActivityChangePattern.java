/*
 * Lets the user change the unlock pattern on a Lock9View styled from saved preferences. Drawn
 * gestures go to a PatternGestureCallback built around this activity. A non-empty patternCode
 * marks a pattern already entered: back then discards it and returns to the first prompt instead
 * of leaving the screen. cleanPattern wipes the drawing after a one-second pause.
 */
package com.lorreZo.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.jalvodex.phone.lock.R;
import com.takwolf.android.lock9.Lock9View;
import com.lorreZo.fragment.HeaderFragment;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.PreferencesUtils;

import java.io.InputStream;

import unnamed.PatternGestureCallback;

public class ActivityChangePattern extends FragmentActivity {
    public static final String TAG = ActivityChangePattern.class.getSimpleName();
    public TextView txtTitle;
    public Lock9View lvPattern;
    public PreferencesUtils preferencesUtils;
    public String patternCode;

    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(patternCode)) {
            patternCode = null;
            txtTitle.setText(getString(R.string.unlock_pattern));
        } else {
            finish();
            Animatoo.animateSlideRight(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pattern);

        txtTitle = findViewById(R.id.txt_title);
        lvPattern = findViewById(R.id.lv_pattern);
        preferencesUtils = PreferencesUtils.getInstance(this);

        FragmentManager fm = getSupportFragmentManager();
        String fragment_tag = HeaderFragment.TAG;
        Fragment fragByTag = fm.findFragmentByTag(fragment_tag);
        // Any header already under this tag is removed before the new one is put in, so only one
        // header stays in the container.
        if (fragByTag != null) {
            getSupportFragmentManager().beginTransaction().remove(fragByTag).commit();
        }

        Fragment headerFragment = HeaderFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString(Constance.KEY_HEADER_FRAGMENT, getString(R.string.change_pattern));
        headerFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                headerFragment, fragment_tag).commitAllowingStateLoss();

        txtTitle.setText(getString(R.string.unlock_pattern));

        //change node
        String nodeOn = preferencesUtils.getString(Constance.Prefe.SP_NODE_ON, null);
        String nodeOff = preferencesUtils.getString(Constance.Prefe.SP_NODE_OFF, null);
        String stringColor = preferencesUtils.getString(Constance.Prefe.SP_PATTER_LINE, null);

        System.out.println("string===" + nodeOn);
        System.out.println("string===1" + nodeOff);
        System.out.println("string===3" + stringColor);
        // Node images are asset paths; a missing or empty preference leaves the view's own nodes,
        // and a failed open or decode is only printed.
        if (!TextUtils.isEmpty(nodeOn)) {
            // try-with-resources closes the asset stream once the drawable has been built from it.
            try (InputStream stream = getAssets().open(nodeOn)) {
                lvPattern.setNodeOn(Drawable.createFromStream(stream, null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(nodeOff)) {
            try (InputStream stream = getAssets().open(nodeOff)) {
                lvPattern.setNodeOff(Drawable.createFromStream(stream, null));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //pattern line
        if (!TextUtils.isEmpty(stringColor)) {
            // The stored color must be a string that Color.parseColor accepts, such as #FF0000;
            // Color.RED is passed as the second color.
            int color = Color.parseColor(stringColor);
            lvPattern.initColor(color, Color.RED);
        }


        // The callback is given this activity, whose public fields and cleanPattern are open to
        // it.
        lvPattern.setGestureCallback(new PatternGestureCallback(this));
    }

    public void cleanPattern() {
        // The no-argument Handler posts to the calling thread's looper, so this must be called on
        // a looper thread such as the UI thread; the 1000 ms delay keeps the drawn pattern on
        // screen for a second before it is wiped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lvPattern.cleanPattern();
            }
        }, 1000);

    }
}
