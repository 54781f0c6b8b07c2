/*
 * Builds one object from several futures. call waits on each future in a fixed order, casts its
 * value and hands it to the object taken from the first future. It then applies two values derived
 * from the JSON, optional web views and a list of typed assets, and returns the filled object. The
 * constructor takes the closure argument but does not store it.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaek;
import com.google.android.gms.internal.ads.zzaes;
import com.google.android.gms.internal.ads.zzbfi;
import com.google.android.gms.internal.ads.zzcdr;
import com.google.android.gms.internal.ads.zzcgb;
import com.google.android.gms.internal.ads.zzcgf;
import com.google.android.gms.internal.ads.zzcgq;
import com.google.android.gms.internal.ads.zzebt;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public final class AdAssemblyCallable implements Callable {
    public final JSONObject json;
    public final zzebt adFuture;
    public final zzebt imagesFuture;
    public final zzebt firstIconFuture;
    public final zzebt secondIconFuture;
    public final zzebt extraFuture;
    public final zzebt firstWebViewFuture;
    public final zzebt secondWebViewFuture;
    public final zzebt assetsFuture;

    public AdAssemblyCallable(zzcgb closure, zzebt adFuture, zzebt imagesFuture, zzebt firstIconFuture, zzebt secondIconFuture, zzebt extraFuture, JSONObject json, zzebt firstWebViewFuture, zzebt secondWebViewFuture, zzebt assetsFuture) {
        this.adFuture = adFuture;
        this.imagesFuture = imagesFuture;
        this.firstIconFuture = firstIconFuture;
        this.secondIconFuture = secondIconFuture;
        this.extraFuture = extraFuture;
        this.json = json;
        this.firstWebViewFuture = firstWebViewFuture;
        this.secondWebViewFuture = secondWebViewFuture;
        this.assetsFuture = assetsFuture;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException {
        // Each get blocks until its future completes. A failed future surfaces as
        // ExecutionException and an interrupt as InterruptedException, which ends the assembly
        // with the object only partly filled.
        zzcdr ad = (zzcdr)adFuture.get();
        ad.setImages((List) imagesFuture.get());
        ad.zza((zzaes) firstIconFuture.get());
        ad.zzb((zzaes) secondIconFuture.get());
        ad.zza((zzaek) extraFuture.get());
        ad.zzh(zzcgf.zzk(json));
        ad.zza(zzcgf.zzl(json));
        zzbfi firstWebView = (zzbfi) firstWebViewFuture.get();
        // The first web view may be null; when it is, its view and its extra value are not
        // applied.
        if (firstWebView != null) {
            ad.zzf(firstWebView);
            ad.zzac(firstWebView.getView());
            ad.zzb(firstWebView.zzabv());
        }

        zzbfi secondWebView = (zzbfi) secondWebViewFuture.get();
        if (secondWebView != null) {
            ad.zzg(secondWebView);
        }

        Iterator assets = ((List) assetsFuture.get()).iterator();
        while(assets.hasNext()) {
            zzcgq asset = (zzcgq) assets.next();
            // Only asset types 1 and 2 are applied; assets of any other type are passed over.
            switch(asset.type) {
                case 1:
                    ad.zzo(asset.zzcm, asset.zzdsn);
                    break;
                case 2:
                    ad.zza(asset.zzcm, asset.zzgkv);
            }
        }

        return ad;
    }
}
