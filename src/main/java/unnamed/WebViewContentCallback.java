/*
 * Handles a string result for a web view content request. It parses the "text" field, stores it in
 * the content record with the web view's position and size, optionally after the page title, and
 * hands the record on when zzme returns true.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.android.gms.ads.internal.zzr;
import com.google.android.gms.internal.ads.zzbao;
import com.google.android.gms.internal.ads.zzrk;
import com.google.android.gms.internal.ads.zzrq;

import org.json.JSONException;
import org.json.JSONObject;

public final class WebViewContentCallback implements ValueCallback {
    public final WebViewContentRequest request;

    public WebViewContentCallback(WebViewContentRequest request) {
        this.request = request;
    }

    @Override
    public final void onReceiveValue(Object value) {
        String result = (String) value;
        zzrq fetchTask = request.fetchTask;
        zzrk contentRecord = request.contentRecord;
        WebView webView = request.webView;
        boolean contentFlag = request.contentFlag;
        // getClass acts as a null check: a null fetch task throws NullPointerException here,
        // outside the try, so the error reaches the caller.
        fetchTask.getClass();
        contentRecord.zzmj();
        try {
            // An empty or null result stores nothing but still reaches the zzme check.
            if (!TextUtils.isEmpty(result)) {
                String text = new JSONObject(result).optString("text");
                // The title is left off when fetchTask.n is true or the title is empty. Otherwise
                // title "Home" and text "Hi" are stored as "Home", a line break, then "Hi".
                if (fetchTask.n || TextUtils.isEmpty(webView.getTitle())) {
                    contentRecord.zza(text, contentFlag, webView.getX(), webView.getY(), webView.getWidth(), webView.getHeight());
                } else {
                    String title = webView.getTitle();
                    StringBuilder sb = new StringBuilder(String.valueOf(title).length() + 1 + String.valueOf(text).length());
                    sb.append(title);
                    sb.append("\n");
                    sb.append(text);
                    contentRecord.zza(sb.toString(), contentFlag, webView.getX(), webView.getY(), webView.getWidth(), webView.getHeight());
                }
            }
            if (contentRecord.zzme()) {
                fetchTask.d.zzb(contentRecord);
            }
        } catch (JSONException unused) {
            zzbao.zzdz("Json string may be malformed.");
        } catch (Throwable th) {
            zzbao.zzb("Failed to get webview content.", th);
            zzr.zzkz().zza(th, "ContentFetchTask.processWebViewContent");
        }
    }
}
