// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/FutureSupplier calls.
package com.google.android.gms.internal.ads;

public interface zzeas {
    zzebt zzauk();
}
