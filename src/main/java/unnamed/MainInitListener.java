package unnamed;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.lorreZo.activity.MainIPhoneXsActivity;

public class MainInitListener implements OnInitializationCompleteListener {
    public final MainIPhoneXsActivity activity;

    public MainInitListener(MainIPhoneXsActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing waits for initialisation: the screen requests its ads itself in onCreate.
     */
    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
