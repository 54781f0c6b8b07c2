// Stand-in for the Google Mobile Ads SDK (not served here): a banner view that stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    // Never fills; no listener is set on a banner here, so nothing is reported.
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
