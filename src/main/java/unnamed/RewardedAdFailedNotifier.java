/*
 * Callback that casts each listener to zzawg and calls onRewardedAdFailedToShow with the stored
 * error's code. A RemoteException from that call is thrown on to the caller, not caught here.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzawg;
import com.google.android.gms.internal.ads.zzdma;
import com.google.android.gms.internal.ads.zzvh;

public final class RewardedAdFailedNotifier implements zzdma {
    public final zzvh adError;

    public RewardedAdFailedNotifier(zzvh adError) {
        this.adError = adError;
    }

    @Override
    public final void zzp(Object listener) throws RemoteException {
        ((zzawg) listener).onRewardedAdFailedToShow(adError.errorCode);
    }
}
