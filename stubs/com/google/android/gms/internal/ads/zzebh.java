// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/ResponseTransformer calls.
package com.google.android.gms.internal.ads;

public class zzebh {
    public static <V> zzebt<V> zzag(V value) {
        return null;
    }

    public static void zza(zzebt future, Object callback, Object executor) {
    }
}
