// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/WebViewContentCallback calls.
package com.google.android.gms.internal.ads;

public class zzrq {
    public boolean n;
    public zzrq d;

    public void zzb(zzrk record) {
    }
}
