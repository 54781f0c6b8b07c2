// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/AdsInitHelper calls.
package com.google.android.gms.internal.ads;

public class zzww {
    public static zzww zzra() {
        return null;
    }

    public <T> T zzd(zzabq<T> flag) {
        return null;
    }
}
