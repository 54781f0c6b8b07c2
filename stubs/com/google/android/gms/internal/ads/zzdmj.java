// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/ResponseTransformer calls.
package com.google.android.gms.internal.ads;

public class zzdmj {
    public zzdmj zzc(Object params) {
        return null;
    }

    public Object zzahg() {
        return null;
    }
}
