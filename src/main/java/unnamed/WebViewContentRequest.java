package unnamed;

import android.webkit.WebView;

import com.google.android.gms.internal.ads.zzrk;
import com.google.android.gms.internal.ads.zzrq;

/**
 * What WebViewContentCallback needs to record a web view's content: the fetch task, the record
 * to fill, the web view itself and the flag stored with the text.
 */
public final class WebViewContentRequest {
    public final zzrq fetchTask;
    public final zzrk contentRecord;
    public final WebView webView;
    public final boolean contentFlag;

    public WebViewContentRequest(zzrq fetchTask, zzrk contentRecord, WebView webView, boolean contentFlag) {
        this.fetchTask = fetchTask;
        this.contentRecord = contentRecord;
        this.webView = webView;
        this.contentFlag = contentFlag;
    }
}
