// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/ResponseTransformer calls.
package com.google.android.gms.internal.ads;

public class zzdlu {
    public zzdlu a;
    public Object b;
    public Object c;

    public zzdrj zza(zzdri value) {
        return null;
    }
}
