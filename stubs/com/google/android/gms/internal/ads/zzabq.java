// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/AdsInitHelper calls.
package com.google.android.gms.internal.ads;

public class zzabq<T> {
    public static final zzabq<Boolean> zzcpd = new zzabq<>();
    public static final zzabq<Boolean> zzcpe = new zzabq<>();
}
