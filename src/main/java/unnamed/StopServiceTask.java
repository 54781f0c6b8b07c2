/*
 * Runnable that calls stop on the service's yoString when it is non-null, then stops the
 * PinCodeService with stopSelf.
 */
package unnamed;

import com.lorreZo.service.PinCodeService;

public class StopServiceTask implements Runnable {
    public final PinCodeService service;

    public StopServiceTask(PinCodeService service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (service.yoString != null) {
            service.yoString.stop();
        }
        service.stopSelf();
    }
}
