// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/FalseSupplier calls.
package com.google.android.gms.internal.common;

public interface zzo {
    Object zza();
}
