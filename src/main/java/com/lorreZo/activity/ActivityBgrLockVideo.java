/*
 * Lets the user browse a paged list of background videos, preview one in a looping video view, and
 * then either download it or keep the stored lock video. Pages come from the shared HttpsBgr
 * loader, which reports back through the OnLoadJsonDocListener methods. pageCount tells those
 * methods whether the first page or a later one is loading, and nextPage carries the token for the
 * next request. The adapter asks for more through onLoadMoreVideoListener, and a tapped item
 * becomes videoObject, which the download button then uses. Playback starts in onCreate, pauses in
 * onStop and resumes in onStart.
 */
package com.lorreZo.activity;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvodex.phone.lock.R;
import com.dravoza.coolprogressviews.CircleWithArcProgress;
import com.google.gson.Gson;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;
import com.valdesekamdem.library.mdtoast.MDToast;
import com.lorreZo.adapter.BgVideoAdapter;
import com.lorreZo.event.OnLoadJsonDocListener;
import com.lorreZo.fragment.HeaderFragment;
import com.lorreZo.loadweb.HttpsBgr;
import com.lorreZo.object.BgVideoObject;
import com.lorreZo.object.JsonVideoObject;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.ManagerUtils;
import com.lorreZo.utils.PreferencesUtils;
import com.lorreZo.utils.Utils;
import com.lorreZo.view.TextureVideoView;

import java.io.File;
import java.util.ArrayList;

import unnamed.DownloadCallback;

public class ActivityBgrLockVideo extends FragmentActivity implements OnLoadJsonDocListener, BgVideoAdapter.OnClickBgrVideoListener, View.OnClickListener {

    public RecyclerView bgrList;
    public CircleWithArcProgress cwapLoad;
    public ArrayList<BgVideoObject> videoObjects;
    public BgVideoAdapter adapter;
    /**
     * Page token taken from the last parsed response; when it is empty or null, load-more sends no
     * request.
     */
    public String nextPage;
    /**
     * Zero while the first page is requested and raised by each load-more; it picks which spinner
     * shows, whether errors raise a toast, and which token a retry sends.
     */
    public int pageCount;
    public CircleWithArcProgress loadMoreProgress;
    public ManagerUtils managerUtils;
    public HttpsBgr bgrLoader;
    public ImageButton loaderButton;
    public TextureVideoView videoView;
    public PreferencesUtils preferencesUtils;
    public ShimmerTextView downloadText;
    /**
     * Video last tapped in the list; until one is tapped it is null, and the download button then
     * falls back to keeping the stored lock video.
     */
    public BgVideoObject videoObject;
    public ImageButton videoButton;

    /**
     * Extracts a palette from bgColorPalette through Utils and stores its vibrant swatch as JSON
     * under COLOR_PALETTE; the callback needs preferencesUtils, which onCreate only assigns near
     * its end.
     */
    public void loadColor(String bgColorPalette) {
        Utils.PaletteGenerate(this, bgColorPalette, new Utils.OnColorPaletteListener() {
            @Override
            public void onGlidePaletteListener(Palette palette) {
                // Handle the Palette;
                String str_palette = new Gson().toJson(palette.getVibrantSwatch());
                preferencesUtils.setString(Constance.Prefe.COLOR_PALETTE, str_palette);
            }
        });
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Retry asks again for the page that failed: the first one with the empty token, a
            // later one with the token it was asked with.
            case R.id.ibtn_loader:
                loaderButton.setVisibility(View.GONE);
                bgrLoader.setLoadListVideo(pageCount == 0 ? "" : nextPage, this);
                break;

            // With a tapped video that has a URL, this downloads it; without one, it only records
            // the lock style and checks the saved video path.
            case R.id.stv_download:
                if (videoObject != null && !TextUtils.isEmpty(videoObject.getUrlVideo())) {
                    if (ManagerUtils.isNetworkConnected(this)) {
                        // Saves under Constance.STORAGE with the current time in milliseconds as
                        // the name, so a click at 12345 ms writes STORAGE/12345 followed by the
                        // MP4 suffix; DownloadCallback receives the result.
                        bgrLoader.downloadFile(videoObject.getUrlVideo(), Constance.STORAGE + File.separator + System.currentTimeMillis() + Constance.MP4, new DownloadCallback(this));
                    } else {
                        Utils.showToastLong(this, getString(R.string.error_network), MDToast.TYPE_ERROR);
                    }
                } else {
                    // Stores style value 1 for the lock background and leaves the saved video path
                    // to the check below.
                    preferencesUtils.setInteger(Constance.Prefe.KEY_STYLE_BGR_LOCK, 1);

                    // clear the stored video path when it is empty or the file is gone
                    String pathVideo = preferencesUtils.getString(Constance.Prefe.KEY_BGR_VIDEO, null);
                    if (TextUtils.isEmpty(pathVideo) || !new File(pathVideo).exists()) {
                        preferencesUtils.setString(Constance.Prefe.KEY_BGR_VIDEO, null);
                    }

                    Utils.showToastLong(this, getString(R.string.set_bgr_video_done), MDToast.TYPE_SUCCESS);
                }
                break;
        }


    }

    @Override
    public void onClickItemVideoListener(BgVideoObject videoObject) {
        // Kept before playback starts, so the download button targets this video even if the
        // preview fails in the try block.
        this.videoObject = videoObject;
        try {
            // Any source that is playing is stopped first, so the new data source replaces it.
            if (videoView.isPlay()) {
                videoView.stop();
            }
            videoView.setScaleType(TextureVideoView.ScaleType.CENTER_CROP);
            // Plays straight from the video's URL with no local copy; an exception anywhere in
            // this block is only printed.
            videoView.setDataSource(videoObject.getUrlVideo());

            videoView.setLooping(true);
            videoView.play();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bgr_lock_video);
        bgrList = findViewById(R.id.rv_bgr);
        cwapLoad = findViewById(R.id.cwap_load);

        videoButton = findViewById(R.id.ibtn_video);
        loaderButton = findViewById(R.id.ibtn_loader);
        videoView = findViewById(R.id.amv_bgt_lock);
        ImageView bgrLock = findViewById(R.id.imv_bgr_lock);
        downloadText = findViewById(R.id.stv_download);
        loadMoreProgress = findViewById(R.id.cwap_load_more);
        LinearLayout llHeaderTitle = findViewById(R.id.ll_title_header);
        RelativeLayout rlWallpaper = findViewById(R.id.rl_list_wallpaper);

        videoButton.setOnClickListener(this);
        loaderButton.setOnClickListener(this);
        downloadText.setOnClickListener(this);

        managerUtils = ManagerUtils.getInstance().set(this);
        pageCount = 0;
        bgrLoader = HttpsBgr.getInstance().set(this);

        videoObjects = new ArrayList<>();
        bgrList.setLayoutManager(managerUtils.getGridMngHorizontal(1));
        // The adapter shares the videoObjects list, so new pages appear by appending to that list
        // and notifying the adapter.
        adapter = new BgVideoAdapter(this, videoObjects, this);
        bgrList.setAdapter(adapter);

        FragmentManager fm = getSupportFragmentManager();
        String fragment_tag = HeaderFragment.TAG;
        Fragment fragByTag = fm.findFragmentByTag(fragment_tag);

        // A header left under the same tag, for example after the activity is recreated, is
        // removed before the new one is put in, so the container keeps a single header.
        if (fragByTag != null) {
            getSupportFragmentManager().beginTransaction().remove(fragByTag).commit();
        }

        Fragment headerFragment = HeaderFragment.newInstance();
        Bundle bundle = new Bundle();
        // Passes the wallpaper-video title to the header under KEY_HEADER_FRAGMENT.
        bundle.putString(Constance.KEY_HEADER_FRAGMENT, getString(R.string.wallpaper_video));
        headerFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                headerFragment, fragment_tag).commitAllowingStateLoss();


        // The loader is a shared instance, so its list request is reset before the first page is
        // asked for with the empty token.
        bgrLoader.removeLoadListVideo();
        bgrLoader.setLoadListVideo("", this);

        Shimmer shimmer = new Shimmer();
        // The shimmer sweeps across the download text over 4500 ms, after a 500 ms delay.
        shimmer.setDuration(4500).setStartDelay(500);
        shimmer.start(downloadText);

        preferencesUtils = PreferencesUtils.getInstance(this);

        String pathVideo = preferencesUtils.getString(Constance.Prefe.KEY_BGR_VIDEO, null);

        // Picks the preview source. With no stored path, or with a stored path whose file is gone,
        // the bundled default video plays; an existing file plays from its file URI.
        if (TextUtils.isEmpty(pathVideo)) {
            try {
                videoView.setDataSource(getAssets().openFd("video/video_default.mp4"));
                videoView.setLooping(true);
                videoView.play();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (new File(pathVideo).exists()) {
            videoView.setDataSource(this, Uri.fromFile(new File(pathVideo)));
            videoView.setLooping(true);
            videoView.play();
        } else {
            try {
                videoView.setDataSource(getAssets().openFd("video/video_default.mp4"));
                videoView.setLooping(true);
                videoView.play();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onErrorExecuteDoc() {
        // Only a first-page failure raises a toast, but the retry button appears whichever page
        // failed.
        if (pageCount == 0) {
            managerUtils.showToast(getString(R.string.error_network), MDToast.LENGTH_LONG, MDToast.TYPE_ERROR);
        }

        loaderButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMoreVideoListener() {
        // Without a token there is nothing further to request, so pageCount also stays unchanged.
        if (!TextUtils.isEmpty(nextPage)) {
            // Raised before the request, so onPreExecuteDoc shows the small load-more spinner
            // rather than the central one.
            pageCount++;
            bgrLoader.setLoadListVideo(nextPage, this);
        }

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onPostExecuteDoc(String s) {
        if (!TextUtils.isEmpty(s)) {
            try {
                // Malformed JSON throws into the catch below, which leaves both the list and
                // nextPage unchanged.
                JsonVideoObject videoObject = new Gson().fromJson(s, JsonVideoObject.class);
                if (videoObject != null) {
                    // An empty or missing array adds nothing, yet nextPage is still taken from the
                    // response.
                    if (videoObject.getArrVideo() != null && videoObject.getArrVideo().size() > 0) {
                        videoObjects.addAll(videoObject.getArrVideo());
                        adapter.notifyDataSetChanged();
                    }

                    // Overwrites the token even with null, which then keeps
                    // onLoadMoreVideoListener from asking again.
                    nextPage = videoObject.getPage();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // An empty response for the first page is reported with a toast and the retry button;
            // on later pages it passes silently.
            if (pageCount == 0) {
                Utils.showToastLong(this, getString(R.string.error_Loading), MDToast.TYPE_ERROR);
                loaderButton.setVisibility(View.VISIBLE);
            }

        }
        // Both spinners are hidden whatever the outcome, since onPreExecuteDoc may have shown
        // either one.
        cwapLoad.setVisibility(View.GONE);
        loadMoreProgress.setVisibility(View.GONE);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onPreExecuteDoc() {
        // For example, after one load-more pageCount is 1, so loadMoreProgress shows instead of
        // cwapLoad.
        if (pageCount == 0) {
            cwapLoad.setVisibility(View.VISIBLE);
        } else
            loadMoreProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart also runs right after onCreate, when playback has already begun, so this check
        // avoids a second play call.
        if (!videoView.isPlay()) {
            videoView.play();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paused rather than stopped, so onStart can resume the same source.
        if (videoView.isPlay()) {
            videoView.pause();
        }
    }
}
