/*
 * Stateless supplier whose zza always returns Boolean.FALSE, shared through the single INSTANCE.
 */
package unnamed;

import com.google.android.gms.internal.common.zzo;

public final class FalseSupplier implements zzo {
    public static final zzo INSTANCE = new FalseSupplier();

    @Override
    public final Object zza() {
        return Boolean.FALSE;
    }
}
