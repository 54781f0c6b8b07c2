// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/ResponseTransformer calls.
package com.google.android.gms.internal.ads;

public class zzdly<T> {
    public zzdly(zzdri primary, zzauj secondary, T converted) {
    }
}
