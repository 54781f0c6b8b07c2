package unnamed;

import com.lorreZo.dialog.ListDataDialog;
import com.lorreZo.fragment.SecondFragment;

public class WallpaperOptionListener implements ListDataDialog.onClickItemDialog {
    public final SecondFragment fragment;

    public WallpaperOptionListener(SecondFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 0 opens the gallery, 1 the camera. Both start from the activity, so the result reaches
     * MainIPhoneXsActivity.onActivityResult, which hands it to SecondFragment.
     */
    @Override
    public void onItemClickDialogListener(int id) {
        if (fragment.activity == null || fragment.easyImage == null) {
            return;
        }
        if (id == 0) {
            fragment.easyImage.openGallery(fragment.activity);
        } else if (id == 1) {
            fragment.easyImage.openCameraForImage(fragment.activity);
        }
    }
}
