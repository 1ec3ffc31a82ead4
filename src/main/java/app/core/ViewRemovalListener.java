/*
 * Completes a view's removal when its exit animation ends. It releases the view from the
 * container's transition, applies the transition's visibility only when animate is set, and then
 * passes the holder to the owner's mode to finish removal. The order matters, because the
 * visibility is applied after the container lets go of the view.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import java.util.Objects;

public final class ViewRemovalListener extends AnimatorListenerAdapter {
    public final boolean animate;
    public final ViewGroup container;
    public final TransitionHolder holder;
    public final TransitionState transition;
    public final View view;

    public ViewRemovalListener(ViewGroup viewGroup, View view, boolean z, TransitionState transition, TransitionHolder holder) {
        this.container = viewGroup;
        this.view = view;
        this.animate = z;
        this.transition = transition;
        this.holder = holder;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Ends the transition the container began for this view, so the container stops keeping
        // the departing view around for drawing.
        this.container.endViewTransition(this.view);
        if (this.animate) {
            Bits.applyVisibility(this.transition.finalState, this.view, this.container);
        }
        ((TransitionState) this.holder.owner.mode).finishRemoval(this.holder);
        if (FragmentManager.isLoggingEnabled(2)) {
            Objects.toString(this.transition);
        }
    }
}
