package unnamed;

import android.view.View;

import com.lorreZo.activity.ActivityChooseWallpaper;
import com.lorreZo.adapter.BackgroundImageAdapter;
import com.lorreZo.utils.Utils;

public class ChooseFromOtherClickListener implements View.OnClickListener {
    public final ActivityChooseWallpaper activity;

    public ChooseFromOtherClickListener(ActivityChooseWallpaper.WallpaperViewHolder viewHolder) {
        // The holder's views come from the application context; the gallery's adapter holds the
        // screen itself.
        this.activity = (ActivityChooseWallpaper) ((BackgroundImageAdapter) viewHolder.backgroundGallery.getAdapter()).context;
    }

    /**
     * The picked image comes back in the screen's onActivityResult under Utils.PICK_IMAGE.
     */
    @Override
    public void onClick(View v) {
        Utils.getBackgroundEx(activity);
    }
}
