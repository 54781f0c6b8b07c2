package unnamed;

import android.view.View;

import com.lorreZo.activity.ActivityChooseWallpaper;
import com.lorreZo.adapter.BackgroundImageAdapter;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.PreferencesUtils;

public class ApplyWallpaperClickListener implements View.OnClickListener {
    public final ActivityChooseWallpaper activity;

    public ApplyWallpaperClickListener(ActivityChooseWallpaper.WallpaperViewHolder viewHolder) {
        // The holder's views come from the application context; the gallery's adapter holds the
        // screen itself.
        this.activity = (ActivityChooseWallpaper) ((BackgroundImageAdapter) viewHolder.backgroundGallery.getAdapter()).context;
    }

    /**
     * Stores the previewed background as the lock background and closes the screen. True marks
     * the resource id, not the picked-image uri, as the active background; 0 (nothing picked or
     * saved) shows b1, as the preview does. The lock is switched back to the image style, and the
     * image picked in the settings (BGR_LOCKSCREEN) is dropped so that this choice shows.
     */
    @Override
    public void onClick(View v) {
        activity.mEditor.putBoolean("background_resource_boolean", true);
        activity.mEditor.putInt("background_resource_id", activity.background);
        activity.mEditor.commit();
        PreferencesUtils.getInstance(activity).setInteger(Constance.Prefe.KEY_STYLE_BGR_LOCK, 0);
        PreferencesUtils.getInstance(activity).setString(Constance.Prefe.BGR_LOCKSCREEN, null);
        activity.finish();
    }
}
