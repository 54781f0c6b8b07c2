// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/ClickGmsgHandler and StringCallbackTask calls.
package com.google.android.gms.internal.ads;

public class zzdup {
    public zzdup b;

    public void zzen(String url) {
    }
}
