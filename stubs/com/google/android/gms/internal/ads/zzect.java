// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/PrivateKeyManagerContainer calls.
package com.google.android.gms.internal.ads;

public interface zzect<P> {
}
