package com.lorreZo.loadweb;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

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

    /**
     * Saves the file at params[0] to the stored url, a file path. Success returns null, so the
     * listener gets the path; a failure returns its message, so the listener gets null.
     */
    @Override
    public String doInBackground(String... params) {
        File file = new File(url);
        file.getParentFile().mkdirs();
        try (InputStream input = new URL(params[0]).openStream(); OutputStream output = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return String.valueOf(e);
        }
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
