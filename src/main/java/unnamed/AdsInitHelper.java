/*
 * Forwards a limit to adUtils depending on two flags from the zzww.zzra() flag store. Flag zzcpd
 * on skips everything, and flag zzcpe both picks the value sent and gates a status query on the
 * initializer.
 */
package unnamed;

import com.google.android.gms.ads.internal.util.zzf;
import com.google.android.gms.internal.ads.zzabq;
import com.google.android.gms.internal.ads.zzayd;
import com.google.android.gms.internal.ads.zzww;

public final class AdsInitHelper {
    public final zzayd initializer;
    public final zzf adUtils;

    public AdsInitHelper(zzf adUtils, zzayd initializer) {
        this.adUtils = adUtils;
        this.initializer = initializer;
    }

    public final void applyLimit(int limit) {
        if (zzww.zzra().zzd(zzabq.zzcpd).booleanValue()) {
            return;
        }

        if (!zzww.zzra().zzd(zzabq.zzcpe).booleanValue()) {
            // With zzcpe off the caller's limit is ignored and -1 is sent; with it on,
            // applyLimit(5) passes 5 through.
            this.adUtils.zzdk(-1);
        } else {
            this.adUtils.zzdk(limit);
        }

        initializeIfEnabled();
    }

    public final void initializeIfEnabled() {
        if (!zzww.zzra().zzd(zzabq.zzcpe).booleanValue()) {
            return;
        }

        initializer.isInitialized();
    }
}
