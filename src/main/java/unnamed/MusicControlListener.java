/*
 * Saves the music player picked in the control-music list to preferences and refreshes the list so
 * that its mark follows the choice.
 */
package unnamed;

import com.lorreZo.activity.ActivityControlMusic;
import com.lorreZo.adapter.MusicControlAdapter;
import com.lorreZo.object.MusicControlObject;
import com.lorreZo.utils.Constance;
import com.lorreZo.utils.PreferencesUtils;

public class MusicControlListener implements MusicControlAdapter.OnItemClickAppMusicListener {
    public final ActivityControlMusic activity;

    public MusicControlListener(ActivityControlMusic activity) {
        this.activity = activity;
    }

    /**
     * Stores the picked player; the adapter reads KEY_MUSIC_PK on every bind, so rebinding moves
     * the mark.
     */
    @Override
    public void onItemClickMusicListener(MusicControlObject musicControl) {
        // Stored before notifyDataSetChanged below, so the rebind already reads the new package.
        PreferencesUtils.getInstance(activity).setString(Constance.Prefe.KEY_MUSIC_PK, musicControl.getPackageApp());
        activity.controlAdapter.notifyDataSetChanged();
    }
}
