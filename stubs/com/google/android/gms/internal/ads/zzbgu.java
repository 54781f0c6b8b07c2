// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/ResultRouteFunction calls.
package com.google.android.gms.internal.ads;

public class zzbgu {
    public void zza(Object... listeners) {
    }
}
