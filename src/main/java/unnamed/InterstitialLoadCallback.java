package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lorreZo.activity.MainIPhoneXsActivity;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final MainIPhoneXsActivity activity;

    public InterstitialLoadCallback(MainIPhoneXsActivity activity) {
        this.activity = activity;
    }

    /**
     * A loaded ad is kept for back to show; after a failure it stays null, so back shows the exit
     * dialog.
     */
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        activity.mInterstitialAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.mInterstitialAd = null;
    }
}
