// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/RewardedAdFailedNotifier calls.
package com.google.android.gms.internal.ads;

public class zzvh {
    public int errorCode;
}
