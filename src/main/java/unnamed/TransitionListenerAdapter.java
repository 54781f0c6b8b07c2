/*
 * A no-op base for Transition.TransitionListener, whose five callbacks all have empty bodies, so
 * that extending it compiles without writing any of them.
 */
package unnamed;

import android.transition.Transition;

/**
 * Ignores every transition event; subclasses override the ones they need.
 */
public class TransitionListenerAdapter implements Transition.TransitionListener {
    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
