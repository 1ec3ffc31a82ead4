/*
 * Animates a focusable view's drawable when focus changes: a scale animation toward full or zero
 * progress, and optionally a delayed sheen sweep when focus is gained. The outer delegate listener
 * still runs first. The last scale animator is kept in animatorHolder so that each change can
 * cancel the one before it.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;

public final class FocusAnimationListener implements View.OnFocusChangeListener {

    public final View.OnFocusChangeListener delegate;
    public final ClientState animatorHolder;
    public final GlowDrawable drawable;
    public final boolean animateTag;
    public final boolean skipAnimation;
    public final float glowRadius;

    public FocusAnimationListener(View.OnFocusChangeListener delegate, ClientState animatorHolder, GlowDrawable drawable, boolean animateTag, boolean skipAnimation, float glowRadius) {
        this.delegate = delegate;
        this.animatorHolder = animatorHolder;
        this.drawable = drawable;
        this.animateTag = animateTag;
        this.skipAnimation = skipAnimation;
        this.glowRadius = glowRadius;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (delegate != null) {
            delegate.onFocusChange(view, hasFocus);
        }

        // Cancelling the previous scale animator means only the newest one keeps running after
        // this call.
        ValueAnimator previous = (ValueAnimator) animatorHolder.element;
        if (previous != null) {
            previous.cancel();
        }

        // Starting from drawable.progress rather than a fixed end lets an interrupted animation
        // continue from where the drawable currently stands; gaining focus runs 200 ms toward 1,
        // losing it 150 ms toward 0.
        float from = drawable.progress;
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(from, hasFocus ? 1.0f : 0.0f);
        scaleAnimator.setDuration(hasFocus ? 200L : 150L);
        scaleAnimator.setInterpolator(FocusScaler.FAST_OUT_SLOW_IN);
        scaleAnimator.addUpdateListener(new ScaleUpdateListener(glowRadius, view, drawable));
        scaleAnimator.start();
        animatorHolder.element = scaleAnimator;

        if (animateTag && !skipAnimation) {
            Checks.requireNonNull(view);

            // A running sheen animator is kept as a view tag so it can be cancelled on the next focus change
            int tag = FocusScaler.FOCUS_SHEEN_ID;
            Object tagValue = view.getTag(tag);
            ValueAnimator animator = (tagValue instanceof ValueAnimator) ? (ValueAnimator) tagValue : null;
            if (animator != null) {
                animator.cancel();
            }

            // shimmerPosition is reset to -1 on both gain and loss of focus, and invalidateSelf is
            // called only if the value actually changed.
            if (drawable.shimmerPosition != -1.0f) {
                drawable.shimmerPosition = -1.0f;
                drawable.invalidateSelf();
            }

            if (hasFocus) {
                // On gaining focus the sheen waits 260 ms, so it begins after the 200 ms scale has
                // finished, and then sweeps from 0 to 1 over 1100 ms.
                ValueAnimator sheenAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                sheenAnimator.setStartDelay(260L);
                sheenAnimator.setDuration(1100L);
                sheenAnimator.setInterpolator(FocusScaler.STANDARD_INTERPOLATOR);
                sheenAnimator.addUpdateListener(new AnimatorUpdateDispatcher(5, drawable));
                sheenAnimator.addListener(new SwitchAnimatorListener(4, drawable));

                view.setTag(tag, sheenAnimator);
                sheenAnimator.start();
            }
        }
    }
}
