/*
 * Listens to the view Animation of an AnimatorTransition. When it ends, the container lets go of
 * the view on its next frame and the effect is reported complete to its TransitionState.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public final class TransitionListener implements Animation.AnimationListener {
    public final TransitionState state;
    public final ViewGroup container;
    public final View view;
    public final AnimatorTransition effect;

    public TransitionListener(TransitionState state, ViewGroup container, View view, AnimatorTransition effect) {
        this.state = state;
        this.container = container;
        this.view = view;
        this.effect = effect;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        container.post(() -> {
            container.endViewTransition(view);
            state.complete(effect);
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
