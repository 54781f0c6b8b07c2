// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/ClickGmsgHandler, SettingsLoadCallable and WebViewContentCallback calls.
package com.google.android.gms.ads.internal;

public class zzr {
    public static zzr zzlc() {
        return null;
    }

    public static void zzkv() {
    }

    public static zzr zzlb() {
        return null;
    }

    public static zzr zzkz() {
        return null;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public Object zzb(Object key) {
        return null;
    }

    public void zza(Throwable error, String where) {
    }
}
