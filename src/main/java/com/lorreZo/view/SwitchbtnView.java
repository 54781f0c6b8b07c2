/*
 * Builds a row of an icon, a title and a SwitchCompat, set up from four custom XML attributes, and
 * reports toggles through setOnChangeSwitchbtnViewListener. Only the two constructors that take an
 * AttributeSet store context and attrs and run initView, which inflates the layout, applies the
 * attributes and attaches the switch listener. The one-argument constructor does none of this, so
 * titleText and switchCompat stay null and setCheckedSwitchbtnView does nothing.
 */
package com.lorreZo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.jalvodex.phone.lock.R;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.ManagerUtils;

public class SwitchbtnView extends LinearLayout {

    /**
     * initView reads these attributes by their position in this array: 0 is checked, 1 is icon, 2
     * is rim, and 3 is title.
     */
    public static final int[] SwitchbtnView = new int[]{
            R.attr.checkedSwitchbtn,
            R.attr.iconSwitchbtn,
            R.attr.rimSwitchbtn,
            R.attr.titleSwitchbtn
    };

    public Context context;
    public AttributeSet attrs;
    public TextView titleText;
    public SwitchCompat switchCompat;

    public final void initView() {
        inflate(context, R.layout.view_switchbtn, this);
        titleText = findViewById(R.id.txt_view_switchbtn);
        switchCompat = findViewById(R.id.sbtn_view_switchbtn);
        ImageView imageView = findViewById(R.id.imv_switchbtn);
        titleText.setTypeface(ManagerUtils.getTypeFonts(context, Constance.FONTS_DEFAULT));
        if (attrs != null) {
            if (context != null) {
                final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, SwitchbtnView);
                if (styledAttributes != null) {
                    // A missing or empty title keeps the layout's own text, while the icon is
                    // applied even when it is null, which clears the image.
                    String title = styledAttributes.getString(3);
                    Drawable icon = styledAttributes.getDrawable(1);
                    boolean checked = styledAttributes.getBoolean(0, false);
                    boolean rim = styledAttributes.getBoolean(2, false);
                    if (!TextUtils.isEmpty(title)) {
                        titleText.setText(title);
                    }
                    imageView.setImageDrawable(icon);
                    // The checked state from XML is set before the change listener is attached
                    // below, so it never reaches switchbtnViewListener.
                    switchCompat.setChecked(checked);
                    styledAttributes.recycle();
                }
            }
        }
        switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (switchbtnViewListener != null) {
                    switchbtnViewListener.onCheckedChanged(b);
                }
            }
        });
    }

    /**
     * Changes made through this method go through the switch's change listener, so a registered
     * listener hears about them when the value actually changes.
     */
    public void setCheckedSwitchbtnView(boolean checked) {
        if (switchCompat != null) {
            switchCompat.setChecked(checked);
        }
    }

    public SwitchbtnView(Context context) {
        super(context);
    }

    public SwitchbtnView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        this.attrs = attributeSet;
        initView();
    }

    public SwitchbtnView(Context context, AttributeSet attributeSet, int styled) {
        super(context, attributeSet, styled);
        this.context = context;
        this.attrs = attributeSet;
        initView();
    }

    /**
     * Null until setOnSwitchbtnViewListener is called; toggles made before then are not reported.
     */
    public setOnChangeSwitchbtnViewListener switchbtnViewListener;

    public void setOnSwitchbtnViewListener(setOnChangeSwitchbtnViewListener switchbtnViewListener) {
        this.switchbtnViewListener = switchbtnViewListener;
    }

    public interface setOnChangeSwitchbtnViewListener {
        void onCheckedChanged(boolean isChecked);
    }
}
