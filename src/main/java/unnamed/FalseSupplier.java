package unnamed;

import com.google.android.gms.common.stats.ConnectionTracker;
import com.google.android.gms.internal.common.zzo;

public final class FalseSupplier implements zzo {
    public static final zzo INSTANCE = new FalseSupplier();

    @Override
    public final Object zza() {
        Object trackerState = ConnectionTracker.b;
        return Boolean.FALSE;
    }
}
