/*
 * Manages the caption row of a TextInputLayout. It builds a horizontal container on first use,
 * places error and helper views in it, and switches which caption is visible. The field
 * captionDisplayed records what is on screen and captionToShow what is wanted.
 * updateCaptionViewsVisibility moves from one to the other, either at once or through an
 * AnimatorSet that fades and slides the views, and then calls t, w and D on the input layout.
 * hideError and shouldAnimateCaptionView feed that method, and cancelCaptionAnimator stops a
 * running transition before a new one starts.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.google.android.material.R;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.animation.AnimatorSetCompat;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Responsible for displaying and animating the error and helper caption views that are shown in
 * the indicator area of a {@link TextInputLayout}.
 */
public final class IndicatorViewController {
  /**
   * Pixel distance a newly shown caption slides over: it starts this far above its resting place.
   * The value is read once from the design_textinput_caption_translate_y dimension.
   */
  public final float captionTranslationY;
  public final Context context;
  @NonNull public final TextInputLayout inputLayout;

  /**
   * Row added to the end of the input layout. It stays null until addCaptionView first runs.
   */
  public LinearLayout container;
  /**
   * Count of caption views in the container and frame together. At 0 the whole row is set to GONE.
   */
  public int captionCount;
  /**
   * Weighted child of the container that holds the views added at index 0 or 1, stacked on top of
   * each other.
   */
  public FrameLayout captionFrame;
  /**
   * Count of views in captionFrame. At 0 the frame is set to GONE.
   */
  public int captionFrameCount;
  /**
   * Running caption transition. It is null when none was started or once the last one ended.
   */
  @Nullable public Animator captionAnimator;

  @Nullable public CharSequence errorText;
  public boolean errorEnabled;
  @Nullable public TextView errorView;
  @Nullable public CharSequence errorContentDescription;
  public int errorTextAppearance;
  @Nullable public ColorStateList errorTextColor;

  public CharSequence helperText;
  public boolean helperTextEnabled;
  @Nullable public TextView helperTextView;
  public int helperTextAppearance;
  @Nullable public ColorStateList helperTextColor;

  public Typeface typeface;

  private static final int CAPTION_STATE_NONE = 0;
  private static final int CAPTION_STATE_ERROR = 1;
  private static final int CAPTION_STATE_HELPER_TEXT = 2;

  /**
   * Caption state now on screen, one of the CAPTION_STATE constants. It changes only when a
   * transition ends or a switch is made without animation.
   */
  public int captionDisplayed;
  /**
   * Requested caption state. It differs from captionDisplayed while a change is pending or
   * animating.
   */
  public int captionToShow;

  public IndicatorViewController(@NonNull TextInputLayout inputLayout) {
    context = inputLayout.getContext();
    this.inputLayout = inputLayout;
    captionTranslationY =
        context.getResources().getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
  }

  /**
   * Each add must later be matched by removeCaptionView with the same index, so that captionCount
   * and captionFrameCount stay in step.
   */
  public void addCaptionView(TextView captionView, int index) {
    if (container == null && captionFrame == null) {
      container = new LinearLayout(context);
      container.setOrientation(LinearLayout.HORIZONTAL);

      // Adds the container to the end of the input layout.
      inputLayout.addView(
          container,
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);

      // The caption frame uses the weight attribute to take the remaining width of the row.
      captionFrame = new FrameLayout(context);
      LinearLayout.LayoutParams captionAreaLayoutParam =
          new LinearLayout.LayoutParams(
              0 /* width */, ViewGroup.LayoutParams.WRAP_CONTENT, 1 /* weight */);
      container.addView(captionFrame, captionAreaLayoutParam);

      // Matches the horizontal padding of the edit text.
      if (inputLayout.getEditText() != null) {
        // Without an edit text yet, the padding stays 0 until updatePadding runs again.
        updatePadding();
      }
    }

    // Indexes 0 and 1 are placed in the caption frame, any other index directly in the container.
    if (index == 0 || index == 1) {
      // removeCaptionView may have set the frame to GONE, so every add makes it visible again.
      captionFrame.setVisibility(View.VISIBLE);
      captionFrame.addView(captionView);
      captionFrameCount++;
    } else {
      container.addView(captionView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
              ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    // The container may likewise be GONE after its last caption was removed.
    container.setVisibility(View.VISIBLE);
    captionCount++;
  }


  /**
   * Aligns the caption row with the edit text's content by copying its start and end padding.
   * Relative padding is used so right-to-left layouts mirror. Does nothing before the container
   * exists or while there is no edit text.
   */
  public void updatePadding() {
    if (container == null || inputLayout.getEditText() == null) {
      return;
    }
    ViewCompat.setPaddingRelative(
            container,
            ViewCompat.getPaddingStart(inputLayout.getEditText()),
            0, // The padding top value should be 0.
            ViewCompat.getPaddingEnd(inputLayout.getEditText()),
            0); // The padding bottom value should be 0.
  }

  /**
   * Cancelling an AnimatorSet also fires onAnimationEnd, so the pending caption state is applied
   * and captionAnimator is reset to null.
   */
  public void cancelCaptionAnimator() {
    if (captionAnimator != null) {
      captionAnimator.cancel();
    }
  }

  /**
   * Show/hide helper or error messages based on the captionToShow value and animate their
   * transition if requested.
   *
   * @param captionDisplayed identifier for the caption that is currently displayed.
   * @param captionToShow identifier for the caption that should be shown.
   * @param animated indicates if the caption should be animated.
   */
  public final void updateCaptionViewsVisibility(
      final int captionDisplayed,
      final int captionToShow,
      boolean animated) {
    // Returning here also skips the calls to the input layout at the end of the method.
    if (captionDisplayed == captionToShow) {
      return;
    }
    if (animated) {
      AnimatorSet captionsAnimatorSet = new AnimatorSet();
      // Stored before starting, so cancelCaptionAnimator can stop this transition.
      captionAnimator = captionsAnimatorSet;
      List<Animator> animators = new ArrayList<>();
      // Only the helper and error views are animated. A view that is neither outgoing nor incoming
      // gets no animator.
      addAnimators(animators, helperTextEnabled, helperTextView, CAPTION_STATE_HELPER_TEXT,
              captionDisplayed, captionToShow);
      addAnimators(animators, errorEnabled, errorView, CAPTION_STATE_ERROR, captionDisplayed,
              captionToShow);

      AnimatorSetCompat.playTogether(captionsAnimatorSet, animators);

      final TextView captionToHide = getCaptionView(captionDisplayed);
      final TextView captionToShowView = getCaptionView(captionToShow);
      captionsAnimatorSet.addListener(
          new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
              // The parameter shadows the field, hence the qualified name. Until this point,
              // captionDisplayed still names the outgoing caption.
              IndicatorViewController.this.captionDisplayed = captionToShow;
              captionAnimator = null;

              // INVISIBLE keeps the view's space in the layout, unlike GONE.
              if (captionToHide != null) {
                captionToHide.setVisibility(View.INVISIBLE);
                // setText to null to reset the content description that gets updated if talkback
                // is on.
                if (captionDisplayed == CAPTION_STATE_ERROR && errorView != null) {
                  errorView.setText(null);
                }
              }

              if (captionToShowView != null) {
                // Resets the values the animators leave behind, so a transition that was cancelled
                // midway still ends fully shown.
                captionToShowView.setTranslationY(0);
                captionToShowView.setAlpha(1f);
              }
            }

            @Override
            public void onAnimationStart(Animator animator) {
              if (captionToShowView != null) {
                // Made visible at the start so the fade-in, which runs from the view's current
                // alpha, can be seen.
                captionToShowView.setVisibility(View.VISIBLE);
              }
            }
          });

      captionsAnimatorSet.start();
    } else {
      if (captionDisplayed != captionToShow) {
        // The new caption is shown before the old one is hidden. Alpha is forced to 1 in case an
        // earlier fade-out left it at 0.
        if (captionToShow != CAPTION_STATE_NONE) {
          TextView captionView = getCaptionView(captionToShow);
          if (captionView != null) {
            captionView.setVisibility(View.VISIBLE);
            captionView.setAlpha(1f);
          }
        }
        if (captionDisplayed != CAPTION_STATE_NONE) {
          TextView captionView = getCaptionView(captionDisplayed);
          if (captionView != null) {
            captionView.setVisibility(View.INVISIBLE);
            if (captionDisplayed == CAPTION_STATE_ERROR) {
              captionView.setText(null);
            }
          }
        }

        // Without animation, the displayed state changes at once instead of at the end of an
        // animation.
        this.captionDisplayed = captionToShow;
      }
    }

    // In the animated case these calls run just after the animator starts, not when it ends, so
    // captionDisplayed still holds the old state here.
    inputLayout.t();
    inputLayout.w(animated, false);
    inputLayout.D();
  }

  /**
   * Adds a fade for a caption view that is entering or leaving, and also a slide when it is
   * entering. Disabled or null views get nothing. Example: going from error (1) to helper (2), the
   * error view fades to 0 over 167 ms, and the helper view fades to 1 over 167 ms and slides from
   * -captionTranslationY to 0 over 217 ms.
   */
  public final void addAnimators(@NonNull List<Animator> animators, boolean enabled, @Nullable TextView captionView, int captionViewState, int captionState, int captionToShow) {
    if (captionView != null && enabled) {
      if (captionViewState == captionToShow || captionViewState == captionState) {
        boolean isVisible = captionViewState == captionToShow;
        Animator captionOpacityAnimator =
                ObjectAnimator.ofFloat(captionView, View.ALPHA, isVisible ? 1f : 0f);
        captionOpacityAnimator.setDuration(167);
        captionOpacityAnimator.setInterpolator(
                AnimationUtils.LINEAR_INTERPOLATOR);
        animators.add(captionOpacityAnimator);
        // A leaving caption only fades in place and does not move.
        if (captionViewState == captionToShow) {
          Animator captionTranslationYAnimator =
                  ObjectAnimator.ofFloat(
                          captionView, View.TRANSLATION_Y, -captionTranslationY, 0);
          captionTranslationYAnimator.setDuration(217);
          captionTranslationYAnimator.setInterpolator(
                  AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR);
          animators.add(captionTranslationYAnimator);
        }
      }
    }
  }

  /**
   * Captions are animated only when the layout is laid out and enabled, and the caption state or
   * the caption text changes.
   */
  public final boolean shouldAnimateCaptionView(
      @Nullable TextView textView, @Nullable CharSequence captionText) {
    // Example: with the error already displayed and the same text passed again, this returns
    // false, so setting identical text does not re-run the transition. A null view counts as a
    // change.
    return ViewCompat.isLaidOut(inputLayout) && inputLayout.isEnabled()
        && (captionToShow != captionDisplayed || textView == null
            || !TextUtils.equals(textView.getText(), captionText));
  }

  /**
   * Tests the requested state rather than the displayed one, so it is true as soon as an error is
   * requested, even mid-transition. Null or empty text gives false.
   */
  public boolean errorShouldBeShown() {
    return captionToShow == CAPTION_STATE_ERROR && errorView != null
        && !TextUtils.isEmpty(errorText);
  }

  @ColorInt
  public int getErrorViewCurrentTextColor() {
    // Returns -1 when no error view exists.
    return errorView != null ? errorView.getCurrentTextColor() : -1;
  }

  @Nullable
  public final TextView getCaptionView(int captionState) {
    // NONE and any unknown value give null, which callers check before using the view.
    switch (captionState) {
      case CAPTION_STATE_ERROR:
        return errorView;
      case CAPTION_STATE_HELPER_TEXT:
        return helperTextView;
      case CAPTION_STATE_NONE:
      default:
        return null;
    }
  }

  /**
   * Clears the error and picks what to fall back to: helper text if it is enabled and non-empty,
   * otherwise no caption.
   */
  public void hideError() {
    errorText = null;
    // Cancelling first applies any pending transition, so captionDisplayed is current before it is
    // tested below.
    cancelCaptionAnimator();
    // If the error is not the displayed caption, captionToShow is left unchanged.
    if (captionDisplayed == CAPTION_STATE_ERROR) {
      if (helperTextEnabled && !TextUtils.isEmpty(helperText)) {
        captionToShow = CAPTION_STATE_HELPER_TEXT;
      } else {
        captionToShow = CAPTION_STATE_NONE;
      }
    }

    // Hide all captions (when errorText is empty, we need to animate out the error).
    updateCaptionViewsVisibility(captionDisplayed, captionToShow,
        shouldAnimateCaptionView(errorView, null));
  }

  /** Removes a caption view and adjusts visibility of surrounding areas. */
  public void removeCaptionView(TextView captionView, int index) {
    // The container is created only by addCaptionView, so without it nothing was ever added.
    if (container == null) {
      return;
    }

    ViewGroup containingViewGroup = container;
    // The index must be the one given to addCaptionView, since it picks both the parent to remove
    // from and which counters drop.
    if ((index == 0 || index == 1) && captionFrame != null) {
      containingViewGroup = captionFrame;
      captionFrameCount--;
      if (captionFrameCount == 0) {
        // GONE takes the empty frame out of the row's measurement.
        captionFrame.setVisibility(View.GONE);
      }
    }

    containingViewGroup.removeView(captionView);

    captionCount--;
    // The row is hidden but kept, and addCaptionView makes it visible again.
    if (captionCount == 0) {
      container.setVisibility(View.GONE);
    }
  }

}
