// Stand-in for the Google Mobile Ads SDK (not served here): the publisher banner, only the member unnamed/PublisherAdViewLoader calls.
package com.google.android.gms.ads.doubleclick;

import com.google.android.gms.internal.ads.zzxq;

public class PublisherAdView {
    public boolean zza(zzxq adManager) {
        return false;
    }
}
