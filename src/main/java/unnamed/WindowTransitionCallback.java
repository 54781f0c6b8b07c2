/*
 * Transition listener that passes the stored window to the static a method of
 * MaterialContainerTransformSharedElementCallback when a transition starts.
 */
package unnamed;

import android.transition.Transition;
import android.view.Window;

import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback;

public class WindowTransitionCallback extends TransitionListenerAdapter{

    public final Window window;

    public WindowTransitionCallback(MaterialContainerTransformSharedElementCallback callback,Window window) {
        this.window = window;
    }

    @Override
    public void onTransitionStart(Transition transition) {
        // Only the start event is overridden here, and this call runs on every start.
        MaterialContainerTransformSharedElementCallback.a(window);
    }
}
