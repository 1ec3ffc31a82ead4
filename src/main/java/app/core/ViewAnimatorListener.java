/*
 * Animator listener with two behaviours chosen by the constructor. Kind 0 tracks running
 * animators: it adds them to the callback's runningAnimators on start, and on end removes them
 * from both that set and the TransitionState. Kind 1 finishes an insets animation on end, and its
 * start uses the default behaviour.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;
    /**
     * For kind 0 this holds the AnimationCallback rather than a View; its real type follows only
     * from kind.
     */
    public final Object view;

    public ViewAnimatorListener(AnimationCallback callback, TransitionState transitionState) {
        super();
        this.kind = 0;
        this.view = callback;
        this.target = transitionState;
    }

    public ViewAnimatorListener(InsetsAnimationState state, View view) {
        super();
        this.kind = 1;
        this.target = state;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                ((TransitionState) this.target).remove(animator);
                ((AnimationCallback) this.view).runningAnimators.remove(animator);
                return;
            default:
                ((InsetsAnimationState) this.target).platform.setFraction(1.0f);
                InsetsAnimations.dispatchEnd((View) this.view);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                ((AnimationCallback) this.view).runningAnimators.add(animator);
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
