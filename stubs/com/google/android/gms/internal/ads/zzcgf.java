// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/AdAssemblyCallable calls.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public class zzcgf {
    public static String zzk(JSONObject json) {
        return null;
    }

    public static JSONObject zzl(JSONObject json) {
        return null;
    }
}
