// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/ResponseTransformer calls.
package com.google.android.gms.internal.ads;

public interface zzear {
    zzebt zzf(Object input) throws Exception;
}
