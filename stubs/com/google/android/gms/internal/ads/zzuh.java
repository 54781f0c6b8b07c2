// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/IntEnumChecker calls.
package com.google.android.gms.internal.ads;

public class zzuh {
    public static final class zzm {
        public static final class zzc {
            public static zzc zzci(int value) {
                return null;
            }
        }
    }
}
