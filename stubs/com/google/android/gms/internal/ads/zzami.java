// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/JsonToStreamParser calls.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public interface zzami {
    Object zzd(JSONObject json);
}
