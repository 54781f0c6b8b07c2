// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/AdFailedToLoadTask calls.
package com.google.android.gms.internal.ads;

public class zzaah {
    public zzxc a;
}
