/*
 * Runs background web loads for a shared singleton: it scrapes a gallery page into thumbnail and
 * link pairs, scrapes one page for a single image address, fetches a text body from an address
 * under Constance.URL_VIDEO, and saves a file through DownloadFile. Each kind of load keeps its
 * own AsyncTask field, and a request starts a task only when that field is empty or its task has
 * finished; otherwise the request is dropped. The image-list and video loads first check the
 * network with the context given to set. Results come back on the main thread through bgrListener
 * or a listener passed with the call.
 */
package com.lorreZo.loadweb;

import android.content.Context;
import android.os.AsyncTask;

import com.lorreZo.event.OnHttpsBgrListener;
import com.lorreZo.event.OnLoadJsonDocListener;
import com.lorreZo.object.BgrObject;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.LogUtils;
import com.lorreZo.utils.ManagerUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HttpsBgr {
    public static final String TAG = "HttpsBgr";
    public Context context;
    public LoadImageUrl bgrTask;
    public LoadImageList imageListTask;
    public LoadJsonDoc videoListTask;
    public DownloadFile downloadTask;
    public OnHttpsBgrListener bgrListener;
    public static HttpsBgr instance;

    public static HttpsBgr getInstance() {
        if (instance == null) {
            instance = new HttpsBgr();
        }
        return instance;
    }

    /**
     * Stores the context used by the network checks and returns the shared instance, so calls
     * chain as getInstance().set(context).setLoadListImage(url).
     */
    public HttpsBgr set(Context context) {
        this.context = context;
        return instance;
    }

    /**
     * Inner tasks read this field when their callbacks run, not when they start, so a listener set
     * while a task is running still gets that task's result.
     */
    public void setHttpsBgrListener(OnHttpsBgrListener bgrListener) {
        this.bgrListener = bgrListener;
    }

    /**
     * An AsyncTask can execute only once, so a finished task is dropped and replaced. If a task is
     * still pending or running, this call does nothing, and a second url requested meanwhile is
     * ignored rather than queued.
     */
    public void setBgrLoader(String url) {
        if (bgrTask != null && bgrTask.getStatus() == AsyncTask.Status.FINISHED) {
            bgrTask = null;
        }
        if (bgrTask == null) {
            bgrTask = new LoadImageUrl();
            bgrTask.execute(url);
        }
    }

    public void setLoadListImage(String url) {
        // Without a connection no task starts, and the listener gets onErrorNetWorkListener(0) at
        // once on the calling thread.
        if (ManagerUtils.isNetworkConnected(context)) {
            if (imageListTask != null && imageListTask.getStatus() == AsyncTask.Status.FINISHED) {
                imageListTask = null;
            }
            if (imageListTask == null) {
                imageListTask = new LoadImageList();
                imageListTask.execute(url);
            }
        } else {
            if (bgrListener != null) {
                bgrListener.onErrorNetWorkListener(0);
            }
        }
    }

    /**
     * The given url is appended to Constance.URL_VIDEO. The listener is bound to the new task, so
     * if an earlier task is still running the call is ignored and this listener never hears back.
     */
    public void setLoadListVideo(String url, OnLoadJsonDocListener listener) {
        if (ManagerUtils.isNetworkConnected(context)) {
            if (videoListTask != null && videoListTask.getStatus() == AsyncTask.Status.FINISHED) {
                videoListTask = null;
            }
            if (videoListTask == null) {
                videoListTask = new LoadJsonDoc(listener);
                videoListTask.execute(Constance.URL_VIDEO + url);
            }
        } else {
            if (listener != null) listener.onErrorExecuteDoc();
        }
    }

    /**
     * cancel(true) interrupts the running work, and a cancelled AsyncTask skips onPostExecute, so
     * bgrListener gets no result for it. Clearing the field lets the next setLoadListImage start
     * at once.
     */
    public void removeLoadListImage() {
        try {
            if (imageListTask != null) {
                imageListTask.cancel(true);
                imageListTask = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works the same way for the video task: after the cancel, its listener gets no
     * onPostExecuteDoc.
     */
    public void removeLoadListVideo() {
        try {
            if (videoListTask != null) {
                videoListTask.cancel(true);
                videoListTask = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * url is the address to fetch and fileName is the destination path. DownloadFile stores the
     * path in its own url field and receives the address as its execute argument. While a download
     * is still running, a new request does nothing.
     */
    public void downloadFile(String url, String fileName, DownloadFile.OnDownloadFileListener listener) {
        if (downloadTask != null && downloadTask.getStatus() == AsyncTask.Status.FINISHED) downloadTask = null;
        if (downloadTask == null) {
            downloadTask = new DownloadFile(fileName, listener);
            downloadTask.execute(url);
        }
    }

    /**
     * Reports its start with code 0, then passes the scraped list to onLoadPostExecuteListener, or
     * null if the fetch or parse throws.
     */
    public class LoadImageList extends AsyncTask<String, Void, ArrayList<BgrObject>> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (bgrListener != null)
                bgrListener.onLoadPreExecuteListener(0);
        }

        @Override
        public ArrayList<BgrObject> doInBackground(String... urls) {
            ArrayList<BgrObject> arrImage = null;
            try {
                String url = urls[0];
                LogUtils.logE(TAG, "urlImage: " + url);
                Document doc = Jsoup.connect(url).get();
                // Picks the link anchors inside the gallery items of one specific gallery block.
                // If the page layout differs, elements is empty and an empty list is returned, not
                // null.
                Elements elements = doc.select("div[class=gallery galleryid-16101 gallery-columns-3 gallery-size-large] figure[class=gallery-item] div[class=gallery-icon portrait] a");
                LogUtils.logE(TAG, elements.toString());
                arrImage = new ArrayList<>();
                for (Element element : elements) {
                    // A missing attribute gives jsoup's empty string, not null, so an entry can
                    // hold "" for either address.
                    String thumb = element.select("img").attr("src");
                    String imageUrl = element.attr("href");
                    arrImage.add(new BgrObject(thumb, imageUrl));
                }
            } catch (Exception e) {
                e.printStackTrace();
                arrImage = null;
            }
            return arrImage;
        }

        @Override
        public void onPostExecute(ArrayList<BgrObject> arrayList) {
            super.onPostExecute(arrayList);
            if (bgrListener != null) bgrListener.onLoadPostExecuteListener(arrayList);
        }
    }

    /**
     * Reports its start with code 1 and returns the src of the image inside the attachment-post
     * link. It returns null on failure, and an empty string when nothing matches.
     */
    public class LoadImageUrl extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (bgrListener != null) bgrListener.onLoadPreExecuteListener(1);
        }

        @Override
        public String doInBackground(String... urls) {
            String linkst = null;
            try {
                String urlImage = urls[0];
                LogUtils.logE(TAG, "urlImage: " + urlImage);
                Document doc = Jsoup.connect(urlImage).get();
                linkst = doc.select("div[class=attachment-post] a img").attr("src");
                LogUtils.logE(TAG, "linkst: " + linkst);
            } catch (Exception e) {
                e.printStackTrace();
                linkst = null;
            }

            return linkst;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            if (bgrListener != null) bgrListener.onLoadPostExecuteBgrListener(result);
        }
    }

    public static class LoadListVideo extends AsyncTask<String, Void, ArrayList<BgrObject>> {

        @Override
        public ArrayList<BgrObject> doInBackground(String... urls) {
            try {
                String url = urls[0];
                LogUtils.logE(TAG, "urlImage: " + url);
                Document doc = Jsoup.connect(url).get();
                Elements elements = doc.select("div[class=content-inner] div[class=wide] ul");
                LogUtils.logE(TAG, "urlImage: " + elements.toString());
                LogUtils.logE(TAG, "=================================================================================");

                for (Element element : elements) {
                    String image = element.select("li[class=ez-resource-grid__item ez-resource-thumb is-premium-resource is-pro] a").attr("src");
                    LogUtils.logE(TAG, "image: " + image);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Fetches a body as one string and passes it to the listener given at construction, or null on
     * failure.
     */
    public class LoadJsonDoc extends AsyncTask<String, Void, String> {
        public OnLoadJsonDocListener jsonListener;

        public LoadJsonDoc(OnLoadJsonDocListener jsonListener) {
            this.jsonListener = jsonListener;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (jsonListener != null) jsonListener.onPreExecuteDoc();
        }

        @Override
        public String doInBackground(String... urls) {
            String result = null;
            HttpClient c = new DefaultHttpClient();
            try {
                HttpGet get = new HttpGet(urls[0]);
                HttpResponse response = c.execute(get);
                InputStream inputStream = response.getEntity().getContent();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder builder = new StringBuilder();
                String line;
                // readLine strips line ends and they are not added back, so the three lines {,
                // "page":"1" and } become {"page":"1"}, which is still valid JSON.
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                inputStream.close();
                result = builder.toString();
            } catch (Exception e) {
                e.printStackTrace();
                result = null;
            } finally {
                // Closes the connection and its stream, also when the read failed.
                c.getConnectionManager().shutdown();
            }
            return result;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            if (jsonListener != null) jsonListener.onPostExecuteDoc(result);
        }
    }
}
