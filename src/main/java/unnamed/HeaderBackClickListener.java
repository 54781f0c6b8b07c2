package unnamed;

import android.view.View;

import com.lorreZo.fragment.HeaderFragment;

public class HeaderBackClickListener implements View.OnClickListener {
    public final HeaderFragment fragment;

    public HeaderBackClickListener(HeaderFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Goes to the listener set through setHeaderFragment; without one, the hosting activity's own
     * back handling runs.
     */
    @Override
    public void onClick(View v) {
        if (fragment.listener != null) {
            fragment.listener.onBackHeaderListener();
        } else if (fragment.activity != null) {
            fragment.activity.onBackPressed();
        }
    }
}
