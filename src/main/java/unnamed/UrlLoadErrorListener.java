/*
 * Error callback for a URL load. It logs the URL and the error text, then calls callback.zzb with
 * null.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaj;
import com.google.android.gms.internal.ads.zzap;
import com.google.android.gms.internal.ads.zzbao;

public final class UrlLoadErrorListener implements zzaj {
    public final String url;
    public final UrlLoadCallback callback;

    public UrlLoadErrorListener(String url, UrlLoadCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void zzd(zzap error) {
        // String.valueOf turns a null url into "null", so the length sum below cannot throw.
        String urlText = String.valueOf(this.url);
        String details = String.valueOf(error.toString());
        // 21 is the length of "Failed to load URL: " (20) plus the newline, so the builder is
        // sized exactly.
        zzbao.zzez(new StringBuilder(urlText.length() + 21 + details.length()).append("Failed to load URL: ").append(urlText).append("\n").append(details).toString());
        this.callback.zzb(null);
    }
}
