// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/OverlayListenerNotifier and RewardedAdFailedNotifier calls.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface zzdma {
    void zzp(Object listener) throws RemoteException;
}
