package com.lorreZo.loadweb;

import android.os.AsyncTask;
import android.text.TextUtils;

/**
 * Both lifecycle hooks run on the UI thread and forward to the optional listener. A null listener
 * is allowed at start and at end.
 */
public class DownloadFile extends AsyncTask<String, Integer, String> {
    public OnDownloadFileListener listener;
    public String url;

    public interface OnDownloadFileListener {
        void onPostExecuteDownloadFile(String url);

        void onPreExecuteDownloadFile();
    }

    /**
     * The url stored here is what the listener gets back, not the parameter passed to execute.
     */
    public DownloadFile(String url, OnDownloadFileListener listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (listener != null) listener.onPreExecuteDownloadFile();
    }

    @Override
    public String doInBackground(String... params) {
        return null;
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        // The stored url is handed back only when the task produced no result
        if (listener != null)
            listener.onPostExecuteDownloadFile(TextUtils.isEmpty(result) ? url : null);
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }
}
