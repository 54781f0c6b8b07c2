package unnamed;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.lorreZo.activity.MainIPhoneXsActivity;

public class InterstitialDismissCallback extends FullScreenContentCallback {
    public final MainIPhoneXsActivity activity;

    public InterstitialDismissCallback(MainIPhoneXsActivity activity) {
        this.activity = activity;
    }

    /**
     * A shown ad is used up: it is dropped, so the next back goes straight to the exit dialog,
     * which also follows the ad now.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        activity.mInterstitialAd = null;
        activity.showExitDialog();
    }
}
