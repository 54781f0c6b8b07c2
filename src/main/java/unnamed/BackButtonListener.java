package unnamed;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.lorreZo.event.OnLockServiceListener;
import com.lorreZo.service.PatternCodeService;
import com.lorreZo.utils.Utils;

/**
 * Events of the pattern lock's first page: the control panel drives the service's blur and
 * paging, and leaving the lock screen (a panel shortcut, the camera button, a notification) first
 * shows the pattern page, so nothing opens without the pattern.
 */
public class BackButtonListener implements OnLockServiceListener {
    public final PatternCodeService service;

    public BackButtonListener(PatternCodeService service) {
        this.service = service;
    }

    @Override
    public void onPanelSlide(float slideOffset) {
        service.setPanelSlide(slideOffset);
    }

    @Override
    public void onPanelStateChanged(SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        service.setPanelStateChanged(previousState, newState);
    }

    @Override
    public void onRemoveLockScreenListener() {
        // The pattern page is the one opposite the lock page: 0 when horizontal, 1 when vertical.
        service.getViewPager().setCurrentItem(service.isStyleOpenLock ? 1 : 0);
    }

    @Override
    public void onClickButtonListener(String type) {
        onRemoveLockScreenListener();
    }

    @Override
    public void onClickNotificationListener(String type) {
        // The app opens behind the overlay and shows once the pattern unlocks it.
        Utils.openAppsLaucher(service, type);
        onRemoveLockScreenListener();
    }
}
