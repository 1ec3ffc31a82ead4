/*
 * Moves an insets animation on with its animator: each frame sets the animation's fraction, from
 * the insets before (start) toward the new ones (end) for the animated types.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;

public final class InsetsUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final InsetsAnimationState state;
    public final WindowInsetsCompat end;
    public final WindowInsetsCompat start;
    public final int typeMask;
    public final View view;

    public InsetsUpdateListener(InsetsAnimationState state, WindowInsetsCompat end, WindowInsetsCompat start, int typeMask, View view) {
        this.state = state;
        this.end = end;
        this.start = start;
        this.typeMask = typeMask;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        this.state.platform.setFraction(animator.getAnimatedFraction());
    }
}
