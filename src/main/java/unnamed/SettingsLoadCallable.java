/*
 * Callable returning the result of zzr.zzlb().zzb applied to the loader's k field.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzr;
import com.google.android.gms.internal.ads.zzbdj;

import java.util.concurrent.Callable;

public final class SettingsLoadCallable implements Callable<Object> {
    public final zzbdj loader;

    public SettingsLoadCallable(zzbdj loader) {
        this.loader = loader;
    }

    @Override
    public final Object call() {
        // getClass() throws NullPointerException for a null loader before any other work.
        loader.getClass();
        return zzr.zzlb().zzb(loader.k);
    }
}
