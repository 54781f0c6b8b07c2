// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/PublisherAdViewLoader calls.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.OnPublisherAdViewLoadedListener;

public class zzahg {
    public OnPublisherAdViewLoadedListener a;
}
