package unnamed;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.lorreZo.activity.PermitionActivity;

public class PermitionInitListener implements OnInitializationCompleteListener {
    public final PermitionActivity activity;

    public PermitionInitListener(PermitionActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing waits for initialisation: the screen requests its ads itself in onCreate.
     */
    @Override
    public void onInitializationComplete(InitializationStatus status) {
    }
}
