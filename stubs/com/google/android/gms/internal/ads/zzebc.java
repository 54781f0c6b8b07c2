// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/ForwardingFuture calls.
package com.google.android.gms.internal.ads;

public abstract class zzebc<V> implements zzebt<V> {
}
