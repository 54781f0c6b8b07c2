// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/AdFailedToLoadTask, ClickGmsgHandler and others calls.
package com.google.android.gms.internal.ads;

public class zzbao {
    public static void zzb(String message, Throwable error) {
    }

    public static void zzd(String message, Throwable error) {
    }

    public static void zzdz(String message) {
    }

    public static void zzez(String message) {
    }
}
