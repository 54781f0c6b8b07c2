/*
 * Runnable that passes the stored message string to zzcv on dispatcher.a, on whatever thread runs
 * it.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzakx;

public final class MessageDispatchTask implements Runnable {
    public final zzakx dispatcher;
    public final String message;

    public MessageDispatchTask(zzakx dispatcher, String message) {
        this.dispatcher = dispatcher;
        this.message = message;
    }

    @Override
    public final void run() {
        dispatcher.a.zzcv(message);
    }
}
