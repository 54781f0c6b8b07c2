/*
 * A permission row made of an icon and a label. The layout is inflated from XML, and the label
 * gets the default app font and the content_permission text. isCheckedPermission then switches the
 * icon between a success and a pending image.
 */
package com.lorreZo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvodex.phone.lock.R;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.ManagerUtils;

public class ButtonPermission extends LinearLayout {
    /**
     * Single styled attribute, read at index 0 in initView.
     */
    public static final int[] ButtonPermission = new int[]{
            R.attr.content_permission,
    };
    public AttributeSet attributes;
    public Context context;
    public ImageView icon;
    public TextView contentText;

    /**
     * Does not call initView, so context, icon and contentText stay unset; only the XML
     * constructors build the row.
     */
    public ButtonPermission(Context context) {
        super(context);
    }

    public ButtonPermission(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attributes = attrs;
        initView();
    }

    public ButtonPermission(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.attributes = attrs;
        initView();
    }

    public final void initView() {
        // The layout is attached to this view, so the findViewById calls below search its
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_permission, this, true);
        contentText = findViewById(R.id.txt_permission_content);
        icon = findViewById(R.id.imv_permission);
        contentText.setTypeface(ManagerUtils.getTypeFonts(context, Constance.FONTS_DEFAULT));
        if (attributes != null && context != null) {
            TypedArray mArray = context.obtainStyledAttributes(attributes, ButtonPermission);
            if (mArray != null) {
                String content = mArray.getString(0);
                // A missing or empty attribute keeps the text defined in the layout.
                if (!TextUtils.isEmpty(content)) {
                    try {
                        contentText.setText(content);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mArray.recycle();
            }
        }
    }

    public void isCheckedPermission(boolean isChecked) {
        // true shows ic_success, false shows ic_multiple. It relies on initView having set icon.
        icon.setImageResource(isChecked ? R.drawable.ic_success : R.drawable.ic_multiple);
    }


}
