/*
 * Records a zzcip result in the owner's d field and calls zzakv on it, or sets d to null on zzatg,
 * locking on the owner each time.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcip;
import com.google.android.gms.internal.ads.zzdav;
import com.google.android.gms.internal.ads.zzdon;

public final class ResultHolderCallback implements zzdav {
    public final zzdon owner;

    public ResultHolderCallback(zzdon owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object value) {
        // The cast throws ClassCastException if the value is not a zzcip.
        zzcip result = (zzcip) value;
        synchronized (this.owner) {
            this.owner.d = result;
            result.zzakv();
        }
    }

    @Override
    public final void zzatg() {
        synchronized (this.owner) {
            this.owner.d = null;
        }
    }
}
