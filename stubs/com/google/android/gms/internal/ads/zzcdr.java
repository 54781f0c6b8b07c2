// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/AdAssemblyCallable calls.
package com.google.android.gms.internal.ads;

import android.view.View;

import java.util.List;

import org.json.JSONObject;

public class zzcdr {
    public void setImages(List images) {
    }

    public void zza(zzaes icon) {
    }

    public void zzb(zzaes icon) {
    }

    public void zza(zzaek extra) {
    }

    public void zzh(String value) {
    }

    public void zza(JSONObject value) {
    }

    public void zzf(zzbfi webView) {
    }

    public void zzac(View view) {
    }

    public void zzb(String value) {
    }

    public void zzg(zzbfi webView) {
    }

    public void zzo(String key, String value) {
    }

    public void zza(String key, Object value) {
    }
}
