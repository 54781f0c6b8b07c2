package unnamed;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.lorreZo.activity.ActivityChangePinCode;

public class OnAdsInitializedListener implements OnInitializationCompleteListener {
    public final ActivityChangePinCode activity;

    public OnAdsInitializedListener(ActivityChangePinCode activity) {
        this.activity = activity;
    }

    /**
     * The native ad is requested once the ads are initialised, with the application context as
     * on the main screen.
     */
    @Override
    public void onInitializationComplete(InitializationStatus status) {
        activity.setNativeAd(activity.getApplicationContext());
    }
}
