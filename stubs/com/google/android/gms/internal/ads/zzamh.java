// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/JsonResponseCallback calls.
package com.google.android.gms.internal.ads;

public class zzamh extends Exception {
    public zzamh(String message) {
        super(message);
    }
}
