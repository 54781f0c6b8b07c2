/*
 * Builds the settings screen for the analog lock clock's colours. It adds a header titled
 * settings_analog, then creates one tappable row per KEYS entry in code inside ll_analog_colors.
 * Each row shows its stored colour, or its DEFAULTS entry, as a swatch. Tapping a row opens a list
 * of COLOR_NAMES; the pick is written under that row's key and drawn on its swatch at once. KEYS,
 * NAMES and DEFAULTS are parallel by index, as are COLOR_NAMES and COLORS, so an entry added to
 * one array needs its partner at the same position.
 */
package com.lorreZo.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.jalvodex.phone.lock.R;
import com.lorreZo.fragment.HeaderFragment;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.DensityUtils;
import com.lorreZo.utils.PreferencesUtils;

/**
 * Colours of the analog lock clock. Each row stores one SPF_COLOR_* int; its defaults are the
 * ones LockFirstView uses when nothing is stored.
 */
public class ActivitySettingsAnalog extends FragmentActivity {
    public static final String TAG = ActivitySettingsAnalog.class.getSimpleName();

    /**
     * Index i here goes with NAMES[i] and DEFAULTS[i]; for example, index 2 is the second hand,
     * labelled "Second" and red by default.
     */
    public static final String[] KEYS = {Constance.Prefe.SPF_COLOR_HOUR, Constance.Prefe.SPF_COLOR_MINUTE,
            Constance.Prefe.SPF_COLOR_SECOND, Constance.Prefe.SPF_COLOR_NUMBER, Constance.Prefe.SPF_COLOR_SCALE,
            Constance.Prefe.SPF_COLOR_BORDER, Constance.Prefe.SPF_COLOR_BGR};
    public static final String[] NAMES = {"Hour", "Minute", "Second", "Numbers", "Scale",
            "Border", "Background"};
    public static final int[] DEFAULTS = {Color.BLACK, Color.BLACK, Color.RED, Color.RED,
            Color.BLACK, Color.parseColor("#cccccc"), Color.TRANSPARENT};

    /**
     * The dialog's tapped index "which" picks from COLORS directly, so COLOR_NAMES and COLORS must
     * keep the same order and length, eight each.
     */
    public static final String[] COLOR_NAMES = {"Black", "White", "Red", "Blue", "Green", "Yellow",
            "Gray", "Transparent"};
    public static final int[] COLORS = {Color.BLACK, Color.WHITE, Color.parseColor("#F44336"),
            Color.parseColor("#2196F3"), Color.parseColor("#4CAF50"), Color.parseColor("#FFEB3B"),
            Color.parseColor("#cccccc"), Color.TRANSPARENT};

    public PreferencesUtils preferencesUtils;

    /**
     * The slide animation is requested right after finish so that it applies to this screen's
     * closing transition.
     */
    @Override
    public void onBackPressed() {
        finish();
        Animatoo.animateSlideRight(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_analog);
        preferencesUtils = PreferencesUtils.getInstance(this);

        FragmentManager fm = getSupportFragmentManager();
        // A HeaderFragment already held under the tag, such as one restored after recreation, is
        // removed first, so only the new one with this screen's title stays.
        Fragment fragByTag = fm.findFragmentByTag(HeaderFragment.TAG);
        if (fragByTag != null) {
            fm.beginTransaction().remove(fragByTag).commit();
        }
        Fragment headerFragment = HeaderFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString(Constance.KEY_HEADER_FRAGMENT, getString(R.string.settings_analog));
        headerFragment.setArguments(bundle);
        // commitAllowingStateLoss lets the header be committed without throwing even if the
        // activity's state has already been saved.
        fm.beginTransaction().replace(R.id.fragment_container, headerFragment, HeaderFragment.TAG)
                .commitAllowingStateLoss();

        LinearLayout llColors = findViewById(R.id.ll_analog_colors);
        // The 16 dp value is converted to pixels once and used for the row padding and for the gap
        // between the text and the swatch.
        int padding = DensityUtils.dp2px(this, 16);
        for (int i = 0; i < KEYS.length; i++) {
            // index and row are final copies captured by the listeners below, so each row's dialog
            // writes to its own key and redraws its own swatch.
            final int index = i;
            final TextView row = new TextView(this);
            row.setText(NAMES[i]);
            row.setTextSize(17);
            row.setPadding(padding, padding, padding, padding);
            row.setCompoundDrawablePadding(padding);
            // Reading with DEFAULTS[i] makes a key that was never set show the same colour the
            // clock draws by default.
            showColor(row, preferencesUtils.getInteger(KEYS[i], DEFAULTS[i]));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(ActivitySettingsAnalog.this)
                            .setTitle(NAMES[index])
                            .setItems(COLOR_NAMES, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The choice is stored as soon as it is tapped; there is no
                                    // separate save step, and backing out of the list leaves the
                                    // stored value as it was.
                                    preferencesUtils.setInteger(KEYS[index], COLORS[which]);
                                    showColor(row, COLORS[which]);
                                }
                            }).show();
                }
            });
            llColors.addView(row);
        }
    }

    /**
     * A round swatch of the colour at the row's end, outlined so white and transparent show.
     */
    public void showColor(TextView row, int color) {
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setColor(color);
        swatch.setStroke(DensityUtils.dp2px(this, 1), Color.GRAY);
        // setSize gives the drawable intrinsic bounds, which
        // setCompoundDrawablesWithIntrinsicBounds relies on; without it the GradientDrawable would
        // have no size to draw at.
        int size = DensityUtils.dp2px(this, 24);
        swatch.setSize(size, size);
        row.setCompoundDrawablesWithIntrinsicBounds(null, null, swatch, null);
    }
}
