// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/DownloadCancelListener calls.
package com.google.android.gms.internal.ads;

public class zzara {
    public void zzdt(String message) {
    }
}
