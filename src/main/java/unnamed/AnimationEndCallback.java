package unnamed;

import android.animation.Animator;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;
import com.lorreZo.service.PatternCodeService;

/**
 * Hides the overlay once its slide-out has ended, until the service stops and removes it.
 */
public class AnimationEndCallback implements YoYo.AnimatorCallback {
    public final PatternCodeService service;

    public AnimationEndCallback(PatternCodeService service) {
        this.service = service;
    }

    @Override
    public void call(Animator animator) {
        if (service.view != null) {
            service.view.setVisibility(View.GONE);
        }
    }
}
