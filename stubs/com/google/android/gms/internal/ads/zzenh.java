// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/IntEnumChecker calls.
package com.google.android.gms.internal.ads;

public interface zzenh {
    boolean zzi(int value);
}
