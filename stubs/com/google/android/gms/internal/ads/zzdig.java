// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/FutureSupplier calls.
package com.google.android.gms.internal.ads;

public class zzdig {
    public zzdig a;
    public Object b;
    public Object c;

    public zzebt zzb(Object first, Object second) {
        return null;
    }
}
