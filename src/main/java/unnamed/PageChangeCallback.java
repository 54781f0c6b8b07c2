package unnamed;

import androidx.viewpager.widget.ViewPager;

import com.lorreZo.service.PatternCodeService;

/**
 * Passes the pager's scrolling to the service, which sets the blur from it.
 */
public class PageChangeCallback extends ViewPager.SimpleOnPageChangeListener {
    public final PatternCodeService service;

    public PageChangeCallback(PatternCodeService service) {
        this.service = service;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        service.setPageScrolled(position, positionOffset, positionOffsetPixels);
    }
}
