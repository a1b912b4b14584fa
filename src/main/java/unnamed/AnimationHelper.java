package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;

import com.selvomex.securityantivirus.R;

/**
 * Animation helper class.
 *
 */
public final class AnimationHelper {

  /**
   * Animate the view toward north direction, by sliding it up and by
   * fading it at the same time of the sliding.
   *
   * @param context The context
   * @param view    The view to animate
   */
  public static void playArrowSlideFade(Context context, final View view) {
    final DecelerateInterpolator interpolator = new DecelerateInterpolator();
    // Slides 25 dp up and fades from 1 to 0.5. With repeat count 1, each animator runs twice, so
    // the set lasts 2000 ms in total.
    final ObjectAnimator slideAnim = ObjectAnimator.ofFloat(
      view,
      "translationY",
      0, -DisplayUtils.dpToPx(context, 25)
    );
    slideAnim.setDuration(1000);
    slideAnim.setInterpolator(interpolator);
    slideAnim.setRepeatCount(1);
    slideAnim.setRepeatMode(ValueAnimator.RESTART);

    final ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(view, "alpha", 1, .5f);
    fadeAnim.setDuration(1000);
    fadeAnim.setInterpolator(interpolator);
    fadeAnim.setRepeatCount(1);
    fadeAnim.setRepeatMode(ValueAnimator.RESTART);

    final AnimatorSet slideFadeSet = new AnimatorSet();
    slideFadeSet.playTogether(slideAnim, fadeAnim);
    slideFadeSet.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        // The view is made visible before the fade-in animation starts, so it can be seen while
        // animating.
        view.setVisibility(View.VISIBLE);
        view.startAnimation(
          AnimationUtils.loadAnimation(context, R.anim.access_finish_slide_arrow_fade_in)
        );
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        Animation fadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.access_finish_slide_arrow_fade_out);
        fadeOutAnim.setAnimationListener(new AnimationListenerAdapter() {
          @Override
          public void onAnimationEnd(Animation animation) {
            // GONE is set only after the fade-out finishes, so the view does not vanish abruptly.
            view.setVisibility(View.GONE);
          }
        });
        view.startAnimation(fadeOutAnim);
      }
    });
    slideFadeSet.start();
  }

  /**
   * Slides the visible items of a ListView out to the left, each item taking longer than
   * the previous one, and calls the listener once all the animations are over.
   *
   * @param context  The context
   * @param listView The ListView holding the views
   * @param duration The duration step for each item
   * @param listener The listener to be called after the end of all the animations
   */
  public static void slideOutListItems(Context context, ListView listView, long duration, final AnimationListenerAdapter listener) {
    // With no list, the listener is never called.
    if (listView == null)
      return;

    final int first = listView.getFirstVisiblePosition();
    final int last = listView.getLastVisiblePosition();
    // Counts the visible rows; getChildAt indexes those visible children from 0.
    final int visibleCount = (last - first) + 1;

    for (int i = 0; i < visibleCount; i++) {
      final View child = listView.getChildAt(i);

      TranslateAnimation slideToLeftAnim = new TranslateAnimation(0, -DisplayUtils.getScreenWidth(context), 0, 0);
      // Rows stay off-screen after the slide ends.
      slideToLeftAnim.setFillAfter(true);
      // Each row lasts one step longer than the previous one. For example, with duration 100 and 5
      // rows, the rows take 100, 200, 300, 400 and 500 ms.
      slideToLeftAnim.setDuration(duration * (i + 1));
      slideToLeftAnim.setInterpolator(new AccelerateInterpolator());
      child.startAnimation(slideToLeftAnim);
    }

    // Fires after visibleCount * duration, which is when the slowest row finishes (500 ms in the
    // example). The listener receives null instead of an Animation.
    listView.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (listener != null)
          listener.onAnimationEnd(null);
      }
    }, visibleCount * duration);
  }

  /**
   * Scales the view down on both X-Y axes while fading out its {@code Alpha} property.
   *
   * @param target   The view to scale
   * @param duration The animation duration
   * @param listener The listener
   */
  public static void animateScaleOut(final View target, long duration, AnimatorListenerAdapter listener) {
    ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(target, "scaleY", 1, 0);
    scaleYAnim.setInterpolator(new AccelerateInterpolator());
    scaleYAnim.setDuration(duration);

    ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(target, "scaleX", 1, 0);
    scaleXAnim.setInterpolator(new AccelerateInterpolator());
    scaleXAnim.setDuration(duration);

    // Keyframes 1, 1 and 0 keep the view opaque for the first half of the progress, then fade it
    // out during the second half.
    ObjectAnimator alphaTransAnim = ObjectAnimator.ofFloat(target, "alpha", 1, 1, 0);
    alphaTransAnim.setDuration(duration);

    final AnimatorSet animSet = new AnimatorSet();
    animSet.playTogether(scaleYAnim, scaleXAnim, alphaTransAnim);
    // The listener receives the set's start and end events, not those of the individual animators.
    animSet.addListener(listener);
    animSet.start();
  }

  /**
   * Performs a <code>cross-fade</code> between the two provided views.
   *
   * @param from     The view to make visible and fade in
   * @param to       The view to fade out
   * @param duration The duration of the animation
   */
  public static void crossFade(final View from, final View to, long duration) {
    ValueAnimator valAnim = ValueAnimator.ofFloat(0, 1);
    valAnim.setInterpolator(new LinearInterpolator());
    valAnim.setDuration(duration);
    valAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        // The two alphas always add up to 1. The to view keeps its visibility and is left at alpha
        // 0.
        float progress = (float) animation.getAnimatedValue();
        from.setAlpha(progress);
        to.setAlpha(1 - progress);
      }
    });
    valAnim.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        // from is made visible only once the animation starts, with its alpha already driven from
        // 0.
        from.setVisibility(View.VISIBLE);
      }
    });
    valAnim.start();
  }

}
