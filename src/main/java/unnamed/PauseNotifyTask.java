/*
 * Runnable that reads the zzbca in the view's n field and calls onPaused on it; when n is null the
 * run does nothing.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbbq;
import com.google.android.gms.internal.ads.zzbca;

public final class PauseNotifyTask implements Runnable {
    public final zzbbq webView;

    public PauseNotifyTask(zzbbq webView) {
        this.webView = webView;
    }

    @Override
    public final void run() {
        zzbca listener = this.webView.n;
        if (listener != null) {
            listener.onPaused();
        }
    }
}
