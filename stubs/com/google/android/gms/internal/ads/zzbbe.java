// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/JsonResponseCallback calls.
package com.google.android.gms.internal.ads;

public class zzbbe {
    public boolean set(Object value) {
        return false;
    }

    public boolean setException(Throwable error) {
        return false;
    }
}
