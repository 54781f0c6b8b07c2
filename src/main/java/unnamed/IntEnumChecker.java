/*
 * Stateless check that accepts an int only when the zzci lookup returns a non-null value for it.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzenh;
import com.google.android.gms.internal.ads.zzuh;

public final class IntEnumChecker implements zzenh {
    public static final zzenh INSTANCE = new IntEnumChecker();

    @Override
    public final boolean zzi(int i) {
        return zzuh.zzm.zzc.zzci(i) != null;
    }
}
