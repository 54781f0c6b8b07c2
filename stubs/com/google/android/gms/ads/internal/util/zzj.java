// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/ClickGmsgHandler calls.
package com.google.android.gms.ads.internal.util;

import android.content.Context;

public class zzj {
    public static boolean zzbd(Context context) {
        return false;
    }
}
