// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/AdAssemblyCallable calls.
package com.google.android.gms.internal.ads;

public class zzcgq {
    public int type;
    public String zzcm;
    public String zzdsn;
    public Object zzgkv;
}
