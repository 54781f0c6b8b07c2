// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/WebViewContentCallback calls.
package com.google.android.gms.internal.ads;

public class zzrk {
    public void zzmj() {
    }

    public void zza(String text, boolean flag, float x, float y, int width, int height) {
    }

    public boolean zzme() {
        return false;
    }
}
