// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/EnumOrdinalMap and ErrorTypeMap calls.
package com.google.android.gms.internal.ads;

public class zzena {
    public static final class zze {
        public static final int zzitv = 1;
        public static final int zzitw = 2;
        public static final int zzitx = 3;
        public static final int zzity = 4;
        public static final int zzitz = 5;
        public static final int zziua = 6;
        public static final int zziub = 7;

        public static int[] zzbjx() {
            return new int[] {zzitv, zzitw, zzitx, zzity, zzitz, zziua, zziub};
        }
    }
}
