// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/ClickGmsgHandler calls.
package com.google.android.gms.internal.ads;

public interface zzbgd {
    zza zzaev();

    class zza {
        public String zzbwe;
    }
}
