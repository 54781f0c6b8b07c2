/*
 * Turns a zzdmf response into a zzebt future made by zzebh.zzag. With no zzhkj part the future
 * holds null. Otherwise zzhkj is converted through converter.a, and the future holds a zzdly of
 * zzhkj, the zzgrg part and the converted value. When the converted value and zzgrg both exist, a
 * zzebh.zza call is also made on a value built from componentFactory, params.zzhku and zzgrg,
 * using converter.c and converter.b. Its return value is discarded, so the returned future does
 * not depend on it.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzauj;
import com.google.android.gms.internal.ads.zzbsh;
import com.google.android.gms.internal.ads.zzdlu;
import com.google.android.gms.internal.ads.zzdly;
import com.google.android.gms.internal.ads.zzdmf;
import com.google.android.gms.internal.ads.zzdmj;
import com.google.android.gms.internal.ads.zzdmm;
import com.google.android.gms.internal.ads.zzdri;
import com.google.android.gms.internal.ads.zzdrj;
import com.google.android.gms.internal.ads.zzear;
import com.google.android.gms.internal.ads.zzebh;
import com.google.android.gms.internal.ads.zzebt;

public final class ResponseTransformer implements zzear {
    public final zzdlu converter;
    public final zzdmm params;
    public final zzdmj componentFactory;

    public ResponseTransformer(zzdlu converter, zzdmm params, zzdmj componentFactory) {
        this.converter = converter;
        this.params = params;
        this.componentFactory = componentFactory;
    }

    @Override
    public final zzebt zzf(Object input) throws CloneNotSupportedException {
        zzdmf response = (zzdmf) input;
        zzdri primary = response.zzhkj;
        zzauj secondary = response.zzgrg;
        // Conversion runs only when zzhkj is present, and its result may still be null.
        zzdrj converted = primary != null ? converter.a.zza(primary) : null;
        zzebt future;
        if (primary == null) {
            future = zzebh.zzag(null);
        } else {
            if (converted != null && secondary != null) {
                zzebh.zza(((zzbsh) componentFactory.zzc(params.zzhku).zzahg()).zzahd().zzc(secondary), converter.c, converter.b);
            }
            future = zzebh.zzag(new zzdly<>(primary, secondary, converted));
        }

        return future;
    }
}
