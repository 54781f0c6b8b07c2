/*
 * Runnable that carries a message and, when run, hands it to zzen on the target's b field.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdup;

public final class StringCallbackTask implements Runnable {
    public final zzdup target;
    public final String message;

    public StringCallbackTask(zzdup target, String message) {
        this.target = target;
        this.message = message;
    }

    @Override
    public final void run() {
        target.b.zzen(message);
    }
}
