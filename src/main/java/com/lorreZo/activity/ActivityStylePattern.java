/*
 * Settings screen for the look of the pattern lock, with a live Lock9View preview, a horizontal
 * list of node styles found in the assets, and a row of line-colour swatches built in code. Every
 * pick is written to preferences first, and then showPattern re-reads all three keys and applies
 * them to the preview. The preview therefore always shows what is stored, not just the last tap.
 * loadNodeStyles finds the styles by scanning assets/node for "_on." files, and the matching idle
 * image is derived by swapping "_on." for "_off.".
 */
package com.lorreZo.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.jalvodex.phone.lock.R;
import com.takwolf.android.lock9.Lock9View;
import com.lorreZo.adapter.StylesNodePatternAdapter;
import com.lorreZo.fragment.HeaderFragment;
import com.lorreZo.object.NodeStylesObject;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.DensityUtils;
import com.lorreZo.utils.ManagerUtils;
import com.lorreZo.utils.PreferencesUtils;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Pattern look: a node style (a pair of asset images under NODE_FOLDER) stored as SP_NODE_ON (a
 * connected node) and SP_NODE_OFF (an idle node), and the line colour stored as SP_PATTER_LINE
 * ("#RRGGBB").
 * The pattern views of the lock and of ActivityChangePattern read these keys.
 */
public class ActivityStylePattern extends FragmentActivity {
    public static final String TAG = ActivityStylePattern.class.getSimpleName();
    public static final String NODE_FOLDER = "node";
    /**
     * Each entry must be a string Color.parseColor accepts, because it is parsed once for its
     * swatch and again by showPattern after it is stored.
     */
    public static final String[] LINE_COLORS = {"#FFFFFF", "#2196F3", "#4CAF50", "#F44336",
            "#FFEB3B", "#9C27B0", "#000000"};

    public PreferencesUtils preferencesUtils;
    public Lock9View lvPattern;

    @Override
    public void onBackPressed() {
        finish();
        Animatoo.animateSlideRight(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_style_pattern);
        preferencesUtils = PreferencesUtils.getInstance(this);
        ManagerUtils utils = ManagerUtils.getInstance().set(this);

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragByTag = fm.findFragmentByTag(HeaderFragment.TAG);
        if (fragByTag != null) {
            fm.beginTransaction().remove(fragByTag).commit();
        }
        Fragment headerFragment = HeaderFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString(Constance.KEY_HEADER_FRAGMENT, getString(R.string.style_pattern));
        headerFragment.setArguments(bundle);
        fm.beginTransaction().replace(R.id.fragment_container, headerFragment, HeaderFragment.TAG)
                .commitAllowingStateLoss();

        lvPattern = findViewById(R.id.lv_pattern);
        // Called before the lists are built so the preview opens with the stored choices; on a
        // first run all keys are null and the view keeps its own look.
        showPattern();

        RecyclerView rvNodeStyles = findViewById(R.id.rv_node_styles);
        rvNodeStyles.setLayoutManager(utils.getGridMngHorizontal(1));
        rvNodeStyles.setAdapter(new StylesNodePatternAdapter(this, loadNodeStyles(), new StylesNodePatternAdapter.OnClickItemNodeListener() {
            @Override
            public void onClickItemNodeListener(NodeStylesObject nodeStyle) {
                String nodeOn = nodeStyle.getAssestImage();
                preferencesUtils.setString(Constance.Prefe.SP_NODE_ON, nodeOn);
                // For example, "node/ring_on.png" stores "node/ring_off.png" as the idle image, so
                // every "_on." file needs an "_off." partner beside it for showPattern to load the
                // idle node.
                preferencesUtils.setString(Constance.Prefe.SP_NODE_OFF, nodeOn.replace("_on.", "_off."));
                showPattern();
            }
        }));

        LinearLayout llLineColors = findViewById(R.id.ll_line_colors);
        // The swatches are 36 dp circles with 4 dp of margin on every side, converted to pixels
        // once for the whole row.
        int size = DensityUtils.dp2px(this, 36);
        int margin = DensityUtils.dp2px(this, 4);
        // color is final so that each swatch's listener stores its own string.
        for (final String color : LINE_COLORS) {
            View swatch = new View(this);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(Color.parseColor(color));
            drawable.setStroke(DensityUtils.dp2px(this, 1), Color.GRAY);
            swatch.setBackground(drawable);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            swatch.setLayoutParams(params);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The colour is stored as its "#RRGGBB" string rather than as an int, and the
                    // readers parse it again.
                    preferencesUtils.setString(Constance.Prefe.SP_PATTER_LINE, color);
                    showPattern();
                }
            });
            llLineColors.addView(swatch);
        }
    }

    /**
     * One style per "<name>_on.<ext>" image under assets/NODE_FOLDER, shown by that image; its
     * idle node is "<name>_off.<ext>" beside it. An unreadable folder gives none.
     */
    public ArrayList<NodeStylesObject> loadNodeStyles() {
        ArrayList<NodeStylesObject> nodeStyles = new ArrayList<>();
        try {
            // The list gives names relative to the folder, so NODE_FOLDER is prefixed below to
            // make a path that getAssets().open in showPattern accepts.
            String[] files = getAssets().list(NODE_FOLDER);
            if (files != null) {
                for (String file : files) {
                    // Only "_on." files become entries, which skips their "_off." partners and
                    // lists each style once.
                    if (file.contains("_on.")) {
                        nodeStyles.add(new NodeStylesObject(NODE_FOLDER + "/" + file, false));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nodeStyles;
    }

    /**
     * Shows the stored choices on the preview the way ActivityChangePattern applies them.
     */
    public void showPattern() {
        String nodeOn = preferencesUtils.getString(Constance.Prefe.SP_NODE_ON, null);
        String nodeOff = preferencesUtils.getString(Constance.Prefe.SP_NODE_OFF, null);
        String stringColor = preferencesUtils.getString(Constance.Prefe.SP_PATTER_LINE, null);
        // Both images share one try, so a failure opening nodeOn also skips nodeOff and leaves the
        // idle node as it was.
        try {
            if (!TextUtils.isEmpty(nodeOn)) {
                // try-with-resources closes each asset stream once its drawable has been decoded.
                try (InputStream stream = getAssets().open(nodeOn)) {
                    lvPattern.setNodeOn(Drawable.createFromStream(stream, null));
                }
            }
            if (!TextUtils.isEmpty(nodeOff)) {
                try (InputStream stream = getAssets().open(nodeOff)) {
                    lvPattern.setNodeOff(Drawable.createFromStream(stream, null));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The line colour is applied only when one is stored; with none, the preview keeps its
        // current line colour.
        if (!TextUtils.isEmpty(stringColor)) {
            lvPattern.initColor(Color.parseColor(stringColor), Color.RED);
        }
        // Asks for a redraw so the new node images and colour show on the preview at once.
        lvPattern.invalidate();
    }
}
