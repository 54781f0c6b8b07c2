package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.lorreZo.activity.ActivityChooseWallpaper;
import com.lorreZo.adapter.BackgroundImageAdapter;

public class WallpaperItemClickListener implements AdapterView.OnItemClickListener {
    public final ActivityChooseWallpaper.WallpaperViewHolder viewHolder;
    public final ActivityChooseWallpaper activity;

    public WallpaperItemClickListener(ActivityChooseWallpaper.WallpaperViewHolder viewHolder) {
        this.viewHolder = viewHolder;
        // The holder's views come from the application context; the gallery's adapter holds the
        // screen itself.
        this.activity = (ActivityChooseWallpaper) ((BackgroundImageAdapter) viewHolder.backgroundGallery.getAdapter()).context;
    }

    /**
     * Previews the tapped background. position indexes mySListBackEntities, the list the gallery
     * shows; background keeps the pick until apply stores it.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.background = activity.mySListBackEntities.get(position).getResources();
        viewHolder.kenBurnsBackground.setImageResource(activity.background);
    }
}
