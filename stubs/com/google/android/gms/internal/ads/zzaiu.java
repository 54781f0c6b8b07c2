// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/JsonResponseCallback calls.
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public interface zzaiu {
    void zzc(JSONObject value);

    void onFailure(String errorMessage);
}
