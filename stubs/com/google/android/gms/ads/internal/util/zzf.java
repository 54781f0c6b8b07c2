// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/AdsInitHelper calls.
package com.google.android.gms.ads.internal.util;

public class zzf {
    public void zzdk(int limit) {
    }
}
