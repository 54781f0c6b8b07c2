// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/PauseNotifyTask calls.
package com.google.android.gms.internal.ads;

public interface zzbca {
    void onPaused();
}
