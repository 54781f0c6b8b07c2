// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/RefreshTaskRunnable calls.
package com.google.android.gms.internal.ads;

public interface zzbbg extends Runnable {
}
