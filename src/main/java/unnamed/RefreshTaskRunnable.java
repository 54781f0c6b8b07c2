/*
 * zzbbg task whose run calls zzux on the object in the owner's d field, with no checks of its own.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzalv;
import com.google.android.gms.internal.ads.zzbbg;

public final class RefreshTaskRunnable implements zzbbg {
    public final zzalv owner;

    public RefreshTaskRunnable(zzalv owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.d.zzux();
    }
}
