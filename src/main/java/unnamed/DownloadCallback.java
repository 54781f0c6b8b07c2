package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.jalvodex.phone.lock.R;
import com.valdesekamdem.library.mdtoast.MDToast;
import com.lorreZo.activity.ActivityBgrLockVideo;
import com.lorreZo.loadweb.DownloadFile;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.Utils;

public class DownloadCallback implements DownloadFile.OnDownloadFileListener {
    public final ActivityBgrLockVideo activity;

    public DownloadCallback(ActivityBgrLockVideo activity) {
        this.activity = activity;
    }

    @Override
    public void onPreExecuteDownloadFile() {
        activity.cwapLoad.setVisibility(View.VISIBLE);
    }

    /**
     * url is the saved file's path, or null when the download failed. The saved file becomes the
     * lock video and the lock switches to the video style; the palette comes from the video's
     * still image.
     */
    @Override
    public void onPostExecuteDownloadFile(String url) {
        activity.cwapLoad.setVisibility(View.GONE);
        if (TextUtils.isEmpty(url)) {
            Utils.showToastLong(activity, activity.getString(R.string.error_network), MDToast.TYPE_ERROR);
        } else {
            activity.preferencesUtils.setString(Constance.Prefe.KEY_BGR_VIDEO, url);
            activity.preferencesUtils.setInteger(Constance.Prefe.KEY_STYLE_BGR_LOCK, 1);
            activity.loadColor(activity.videoObject.getUrlImage());
            Utils.showToastLong(activity, activity.getString(R.string.set_bgr_video_done), MDToast.TYPE_SUCCESS);
        }
    }
}
