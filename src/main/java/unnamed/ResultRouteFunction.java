/*
 * Function applied to a web view. It registers a handler under the "/result" path, configures the
 * web view's client with one listener in four slots plus values from the source, and returns the
 * same web view so a chain can continue.
 */
package unnamed;

import com.google.android.gms.ads.internal.zza;
import com.google.android.gms.internal.ads.zzbfi;
import com.google.android.gms.internal.ads.zzbgu;
import com.google.android.gms.internal.ads.zzchu;
import com.google.android.gms.internal.ads.zzdxw;

public final class ResultRouteFunction implements zzdxw {
    public final zzchu source;

    public ResultRouteFunction(zzchu source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object input) {
        final zzbfi adWebView = (zzbfi) input;
        adWebView.zza("/result", source.i);
        zzbgu client = adWebView.zzaef();
        AdEventListener listener = source.a;
        client.zza(null, listener, listener, listener, listener, false, null, new zza(source.c, null, null), null, null, source.j, source.k, source.d, source.e);
        return adWebView;
    }
}
