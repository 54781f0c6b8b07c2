/*
 * Supplies a zzebt by calling zzb on provider.a with provider.c and provider.b. This class stores
 * no result, so every zzauk call repeats that call.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdig;
import com.google.android.gms.internal.ads.zzeas;
import com.google.android.gms.internal.ads.zzebt;

public final class FutureSupplier implements zzeas {
    public final zzdig provider;

    public FutureSupplier(zzdig provider) {
        this.provider = provider;
    }

    @Override
    public final zzebt zzauk() {
        return provider.a.zzb(provider.c, provider.b);
    }
}
