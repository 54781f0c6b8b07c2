// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/EntryKeyList, ForwardingFuture, NoneCharMatcher and NullOutputStream calls.
package com.google.android.gms.internal.ads;

public class zzdyi {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** An element index: from 0 to size - 1. */
    public static int zzv(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return index;
    }

    /** A position index: from 0 to size. */
    public static int zzb(int index, int size, String name) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(name + " " + index + ", size " + size);
        }
        return index;
    }
}
