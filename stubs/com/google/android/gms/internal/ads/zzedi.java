// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/PrivateKeyManagerContainer calls.
package com.google.android.gms.internal.ads;

import java.util.Set;

public class zzedi {
    public Class<?> c;

    public Set<Class<?>> zzbbl() {
        return null;
    }
}
