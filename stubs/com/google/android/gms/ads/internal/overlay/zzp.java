// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/OverlayListenerNotifier calls.
package com.google.android.gms.ads.internal.overlay;

public interface zzp {
    void zza(zzl overlay);
}
