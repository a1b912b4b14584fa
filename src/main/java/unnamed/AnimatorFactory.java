/*
 * Static helpers that build or run view animations. Property animator builders add a start delay,
 * play several animators together, or turn alpha and translationY value holders into an
 * ObjectAnimator. View animation builders make a centered rotation and a linear fade-out. The
 * builders return the animation without starting it, so callers can nest them, e.g. createTogether
 * over ofValuesInterpolated results, and then start them. pulse and playAnimationSet instead start
 * right away and also change the view's visibility.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class AnimatorFactory {

    /**
     * Changes the given animator and returns that same object, so the call can wrap a builder
     * inline.
     */
    public static Animator withStartDelay(Animator animator, long delay) {
        animator.setStartDelay(delay);
        return animator;
    }

    /**
     * The interpolator is set on the set, which passes it to every child animator, replacing any
     * the children had.
     */
    public static Animator createTogether(
            TimeInterpolator timeInterpolator, Animator... animators) {
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(timeInterpolator);
        set.playTogether(animators);
        return set;
    }

    public static Animator ofValuesInterpolated(View view,
                                                Interpolator interpolator,
                                                PropertyValuesHolder... valuesHolders) {
        // Several holders become one animator, so the interpolator set next applies to all of
        // those properties alike.
        Animator animator = ofValues(view, valuesHolders);
        animator.setInterpolator(interpolator);
        return animator;
    }

    public static Animator ofValues(View view, PropertyValuesHolder... valuesHolders) {
        return ObjectAnimator.ofPropertyValuesHolder(view, valuesHolders);
    }

    public static PropertyValuesHolder alphaHolder(float... values) {
        return PropertyValuesHolder.ofFloat("alpha", values);
    }

    public static Animation createRotation(long time, int angle) {
        // Pivots at 0.5 relative to self turn the view about its own center; for example angle 360
        // with time 1000 gives one full turn in a second, easing in and out.
        RotateAnimation rotateAnimation = new RotateAnimation(0, angle,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(time);
        rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        return rotateAnimation;

    }

    // Goes from fully opaque to fully transparent
    public static Animation createFadeOut(final long millis, long startDelay, AnimationListenerAdapter listener) {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(millis);
        // A delay of 0 leaves the default start offset untouched.
        if (startDelay != 0)
            animation.setStartOffset(startDelay);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(listener);
        return animation;
    }

    public static PropertyValuesHolder translationYHolder(float... values) {
        return PropertyValuesHolder.ofFloat("translationY", values);
    }

    /**
     * Runs forever with no way to stop it through this method, since the set is not returned:
     * alpha goes 0 to 1 to 0 while both scales grow from half to triple size, restarting each
     * cycle.
     */
    public static void pulse(final View view, long startDelay) {
        view.setVisibility(View.VISIBLE);
        ObjectAnimator alphaObjectAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f, 0f);
        alphaObjectAnimator.setRepeatMode(ValueAnimator.RESTART);
        alphaObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator scaleXObjectAnimator =
                ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 3f);
        scaleXObjectAnimator.setRepeatMode(ValueAnimator.RESTART);
        scaleXObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);

        ObjectAnimator scaleYObjectAnimator =
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 3f);
        scaleYObjectAnimator.setRepeatMode(ValueAnimator.RESTART);
        scaleYObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaObjectAnimator, scaleXObjectAnimator, scaleYObjectAnimator);
        // The set's duration replaces each child's, so all three animators cycle together every
        // 2000 ms after the given start delay.
        animatorSet.setDuration(2000);
        animatorSet.setStartDelay(startDelay);
        animatorSet.start();
    }

    /**
     * A null view does nothing. AnimationSet(false) lets each animation keep its own interpolator.
     * The view turns visible on start, and hideOnEnd makes it INVISIBLE, which keeps its layout
     * space, rather than GONE.
     */
    public static void playAnimationSet(final View view, final boolean hideOnEnd, Animation... animations) {
        if (view != null) {
            AnimationSet animationSet = new AnimationSet(false);
            for (int i = 0; i < animations.length; i++)
                animationSet.addAnimation(animations[i]);
            animationSet.setAnimationListener(new AnimationListenerAdapter() {
                @Override
                public void onAnimationStart(Animation animation) {
                    view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (hideOnEnd)
                        view.setVisibility(View.INVISIBLE);
                }
            });
            view.startAnimation(animationSet);
        }
    }
}
