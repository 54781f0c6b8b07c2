/*
 * Stops the service's yoString when it exists, then stops the service itself.
 */
package unnamed;

import com.lorreZo.service.PatternCodeService;

public class DelayedStopRunnable implements Runnable {
    public final PatternCodeService service;

    public DelayedStopRunnable(PatternCodeService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // A null yoString is skipped; stopSelf runs either way.
        if (service.yoString != null) {
            service.yoString.stop();
        }
        service.stopSelf();
    }
}
