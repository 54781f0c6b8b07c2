// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/ClickGmsgHandler calls.
package com.google.android.gms.internal.ads;

import java.util.Map;

public interface zzaig {
    void zza(Object obj, Map map);
}
