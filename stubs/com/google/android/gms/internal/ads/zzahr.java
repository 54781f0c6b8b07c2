// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/ClickGmsgHandler calls.
package com.google.android.gms.internal.ads;

public class zzahr {
    public static String zza(zzbgk view, String url) {
        return null;
    }
}
