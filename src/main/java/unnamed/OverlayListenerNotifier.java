/*
 * Callback that casts each listener it gets to zzp and calls zza on it with the stored overlay. A
 * listener of another type makes the cast throw ClassCastException.
 */
package unnamed;

import com.google.android.gms.ads.internal.overlay.zzl;
import com.google.android.gms.ads.internal.overlay.zzp;
import com.google.android.gms.internal.ads.zzdma;

public final class OverlayListenerNotifier implements zzdma {
    public final zzl overlay;

    public OverlayListenerNotifier(zzl overlay) {
        this.overlay = overlay;
    }

    @Override
    public final void zzp(Object listener) {
        ((zzp) listener).zza(overlay);
    }
}
