// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/ResultHolderCallback calls.
package com.google.android.gms.internal.ads;

public class zzcip {
    public void zzakv() {
    }
}
