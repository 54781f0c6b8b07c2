// Stand-in for the ViewPagerTransforms library (the served one is built for the old support
// ViewPager): an androidx page transformer that zooms a page in as it reaches the centre.
package com.ToxicBakery.viewpager.transforms;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomInTransformer implements ViewPager.PageTransformer {

    /**
     * Full size at the centre (position 0), shrinking to nothing one page away.
     */
    @Override
    public void transformPage(View page, float position) {
        float scale = Math.max(0f, 1f - Math.abs(position));
        page.setPivotX(page.getWidth() * 0.5f);
        page.setPivotY(page.getHeight() * 0.5f);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(scale);
    }
}
