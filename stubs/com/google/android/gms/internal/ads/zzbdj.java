// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/SettingsLoadCallable calls.
package com.google.android.gms.internal.ads;

public class zzbdj {
    public Object k;
}
