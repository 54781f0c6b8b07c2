/*
 * Shows MainIPhoneXsActivity's exit dialog once a full-screen ad is dismissed; other ad events
 * keep FullScreenContentCallback's empty defaults.
 */
package unnamed;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.lorreZo.activity.MainIPhoneXsActivity;

public class InterstitialDismissCallback extends FullScreenContentCallback {
    public final MainIPhoneXsActivity activity;

    public InterstitialDismissCallback(MainIPhoneXsActivity activity) {
        this.activity = activity;
    }

    /**
     * The exit dialog follows the ad.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        activity.showExitDialog();
    }
}
