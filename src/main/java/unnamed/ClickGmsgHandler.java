/*
 * Handles a click message from an ad view. It reads the target URL from the "u" entry of the map
 * and resolves it against the view with zzahr.zza. When the view's zzadk().zzhmz flag is false, it
 * hands the URL straight to urlHandler. Otherwise it passes eventLogger a zzcso built from the
 * current time, the view's zzaev().zzbwe value and the resolved URL.
 */
package unnamed;

import com.google.android.gms.ads.internal.util.zzj;
import com.google.android.gms.ads.internal.zzr;
import com.google.android.gms.internal.ads.zzahr;
import com.google.android.gms.internal.ads.zzaig;
import com.google.android.gms.internal.ads.zzbao;
import com.google.android.gms.internal.ads.zzbex;
import com.google.android.gms.internal.ads.zzbgd;
import com.google.android.gms.internal.ads.zzbgk;
import com.google.android.gms.internal.ads.zzcse;
import com.google.android.gms.internal.ads.zzcsh;
import com.google.android.gms.internal.ads.zzcso;
import com.google.android.gms.internal.ads.zzdup;

import java.util.Map;

public final class ClickGmsgHandler implements zzaig {
    public final zzdup urlHandler;
    public final zzcsh eventLogger;

    public ClickGmsgHandler(zzdup urlHandler, zzcsh eventLogger) {
        this.urlHandler = urlHandler;
        this.eventLogger = eventLogger;
    }


    @Override
    public final void zza(Object view, Map map) {
        // view is also cast to zzbgk and zzbgd below, so it must implement all three.
        zzbex adView = (zzbex) view;
        String url = (String) map.get("u");
        // A missing "u" entry is logged and ends the call, so nothing is opened or recorded.
        if (url == null) {
            zzbao.zzez("URL missing from click GMSG.");
            return;
        }
        String resolvedUrl = zzahr.zza((zzbgk) adView, url);
        // In this branch no event is logged and the URL goes to urlHandler at once.
        if (!adView.zzadk().zzhmz) {
            urlHandler.zzen(resolvedUrl);
            return;
        }
        long currentTimeMillis = zzr.zzlc().currentTimeMillis();
        String identifier = ((zzbgd) adView).zzaev().zzbwe;
        zzr.zzkv();
        // The last zzcso argument is zzcse.zzgui when zzj.zzbd returns true for the view's
        // context, and zzcse.zzguh otherwise.
        eventLogger.zza(new zzcso(currentTimeMillis, identifier, resolvedUrl,
                zzj.zzbd(((zzbgk) adView).getContext()) ? zzcse.zzgui : zzcse.zzguh));
    }
}
