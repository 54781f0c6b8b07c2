// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/AdAssemblyCallable and ResultRouteFunction calls.
package com.google.android.gms.internal.ads;

import android.view.View;

public interface zzbfi {
    View getView();

    String zzabv();

    void zza(String path, zzaig handler);

    zzbgu zzaef();
}
