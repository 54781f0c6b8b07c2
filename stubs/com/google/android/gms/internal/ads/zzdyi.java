// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/EntryKeyList, ForwardingFuture, NoneCharMatcher and NullOutputStream calls.
package com.google.android.gms.internal.ads;

public class zzdyi {
    public static <T> T checkNotNull(T reference) {
        return reference;
    }

    public static int zzv(int index, int size) {
        return index;
    }

    public static int zzb(int index, int size, String name) {
        return index;
    }
}
