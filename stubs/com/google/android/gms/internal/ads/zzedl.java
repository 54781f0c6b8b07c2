// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/PrivateKeyManagerContainer calls.
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;
import java.util.Set;

public class zzedl {
    public interface a {
        zzect<?> a();

        Class<?> b();

        Class<?> c();

        <P> zzect<P> e(Class<P> cls) throws GeneralSecurityException;

        Set<Class<?>> d();
    }
}
