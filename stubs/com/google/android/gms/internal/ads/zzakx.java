// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/MessageDispatchTask calls.
package com.google.android.gms.internal.ads;

public class zzakx {
    public zzakx a;

    public void zzcv(String message) {
    }
}
