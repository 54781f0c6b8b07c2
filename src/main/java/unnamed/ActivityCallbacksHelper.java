package unnamed;

import android.app.Application;

public final class ActivityCallbacksHelper {
    /**
     * Lifecycle callbacks registered on the application; UnregisterCallbacksTask removes them.
     */
    public abstract static class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    }
}
