/*
 * Adapts a zzebt future to the zzebc type by forwarding every call, including cancellation,
 * waiting, listener registration and toString, to the one wrapped delegate. It holds no state of
 * its own, so completion, cancellation and results are exactly those of the delegate.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdyi;
import com.google.android.gms.internal.ads.zzebc;
import com.google.android.gms.internal.ads.zzebt;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ForwardingFuture<V> extends zzebc<V> {
    public final zzebt<V> delegate;

    public ForwardingFuture(zzebt<V> delegate) {
        this.delegate = zzdyi.checkNotNull(delegate);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // Cancelling here cancels the delegate itself, so anyone else holding that delegate sees
        // the same cancellation.
        return delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public final boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public final V get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public final V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // Timeout and unit go through unchanged, and a TimeoutException comes straight from the
        // delegate.
        return delegate.get(timeout, unit);
    }

    @Override
    public final boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        delegate.addListener(runnable, executor);
    }

    @Override
    public final String toString() {
        return delegate.toString();
    }
}
