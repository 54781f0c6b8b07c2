/*
 * A settings row inflated from view_item_lock that sets its title typeface to the app's default
 * font. It then fills the title, icon and arrow tint from the attributes in the ItemLockView
 * array. Only the two constructors that take an AttributeSet store the context and attributes and
 * run initView.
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

/**
 * Settings row inflated from view_item_lock. Its title, icon and arrow tint come from the custom XML
 * attributes listed below.
 */
public class ItemLockView extends LinearLayout {

    public Context context;
    /**
     * obtainStyledAttributes returns values in the order of this array, so initView reads the
     * colour at index 0, the icon at 1, the rim flag at 2 and the title at 3.
     */
    public static final int[] ItemLockView = new int[]{
            R.attr.color_ItemLockView, R.attr.icon_ItemLockView, R.attr.rim_ItemLockView,
            R.attr.title_ItemLockView
    };

    public TextView tvTitle;
    public ImageView ivArrow;
    /**
     * Kept from the constructor so that initView can read the styled attributes.
     */
    public AttributeSet attrs;

    public ItemLockView(Context context) {
        super(context);
    }

    public ItemLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        initView();
    }

    public ItemLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.attrs = attrs;
        initView();
    }

    /**
     * The layout must provide all three ids.
     */
    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_item_lock, this, true);
        tvTitle = findViewById(R.id.txt_ItemLockView);
        ImageView imvIcon = findViewById(R.id.imv_ItemLockView);
        ivArrow = findViewById(R.id.imv_arrow_ItemLockView);
        tvTitle.setTypeface(ManagerUtils.getTypeFonts(context, Constance.FONTS_DEFAULT));

        if (attrs != null && context != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, ItemLockView);
            if (array != null) {
                // A missing icon attribute yields null, which clears the icon image.
                String title = array.getString(3);
                imvIcon.setImageDrawable(array.getDrawable(1));
                int color = array.getColor(0, 0);
                array.getBoolean(2, false);
                // An empty or missing title keeps whatever text the layout already has.
                if (!TextUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                }
                // A colour of 0, whether missing or fully transparent, leaves the arrow's tint
                // unchanged.
                if (color != 0) {
                    ivArrow.setColorFilter(color);
                }
                // The TypedArray is recycled only after all the reads above, since values cannot
                // be read from it once it is recycled.
                array.recycle();
            }
        }
    }
}
