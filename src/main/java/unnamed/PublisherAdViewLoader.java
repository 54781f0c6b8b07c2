/*
 * Runnable that binds adManager to the PublisherAdView through adView.zza. Only if that returns
 * true does it pass the view to onPublisherAdViewLoaded on loader.a.
 */
package unnamed;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.internal.ads.zzahg;
import com.google.android.gms.internal.ads.zzbao;
import com.google.android.gms.internal.ads.zzxq;

public final class PublisherAdViewLoader implements Runnable {
    public final zzahg loader;
    public final PublisherAdView adView;
    public final zzxq adManager;

    public PublisherAdViewLoader(zzahg loader, PublisherAdView adView, zzxq adManager) {
        this.loader = loader;
        this.adView = adView;
        this.adManager = adManager;
    }

    @Override
    public final void run() {
        if (this.adView.zza(this.adManager)) {
            this.loader.a.onPublisherAdViewLoaded(this.adView);
        } else {
            // On a failed bind no callback runs, and the failure shows only in the log.
            zzbao.zzez("Could not bind.");
        }
    }
}
