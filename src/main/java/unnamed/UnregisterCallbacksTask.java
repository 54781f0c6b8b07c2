/*
 * Holds an application and its lifecycle callbacks, so that whenever run is called those callbacks
 * are removed from the application.
 */
package unnamed;

import android.app.Application;

public class UnregisterCallbacksTask implements Runnable {
    public final Application application;
    public final ActivityCallbacksHelper.LifecycleCallbacks callbacks;

    public UnregisterCallbacksTask(Application application, ActivityCallbacksHelper.LifecycleCallbacks callbacks) {
        this.application = application;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }
}
