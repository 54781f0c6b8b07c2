// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/FalseSupplier calls.
package com.google.android.gms.common.stats;

public class ConnectionTracker {
    public static final Object b = new Object();
}
