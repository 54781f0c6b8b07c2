// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/ResultRouteFunction calls.
package com.google.android.gms.ads.internal;

import android.content.Context;

public class zza {
    public zza(Context context, Object first, Object second) {
    }
}
