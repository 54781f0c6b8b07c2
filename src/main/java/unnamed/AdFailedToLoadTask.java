/*
 * Runnable that reports a load failure with code 1 on the zzxc object read from adManager.a. A
 * failing remote call is logged instead of thrown.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzaah;
import com.google.android.gms.internal.ads.zzbao;
import com.google.android.gms.internal.ads.zzxc;

public final class AdFailedToLoadTask implements Runnable {
    public final zzaah adManager;

    public AdFailedToLoadTask(zzaah adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void run() {
        zzxc listener = this.adManager.a;
        // With no zzxc object set, the failure is dropped without any log.
        if (listener != null) {
            try {
                listener.onAdFailedToLoad(1);
            } catch (RemoteException e) {
                zzbao.zzd("Could not notify onAdFailedToLoad event.", e);
            }
        }
    }
}
