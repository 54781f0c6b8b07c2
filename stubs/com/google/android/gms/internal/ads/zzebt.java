// Stand-in for the Google Mobile Ads SDK internals (not served here): only the members unnamed/AdAssemblyCallable, ForwardingFuture and others calls.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface zzebt<V> extends Future<V> {
    void addListener(Runnable runnable, Executor executor);
}
