/*
 * Reports the end of one item animation to the owning DefaultAnimator. Mode 0 serves a removal
 * animation and mode 1 a change animation. The two constructors take the same arguments, with
 * animator and view in swapped order, and that order alone sets the mode. When the animation ends,
 * both modes end the holder's animation, drop it from the matching pending list and then call
 * dispatchFinished.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class AnimationRemovalListener extends AnimatorListenerAdapter {

    public final int mode;
    public final DefaultAnimator adapter;
    public final ViewHolder item;
    public final View view;
    public final ViewPropertyAnimator animator;

    public AnimationRemovalListener(final DefaultAnimator adapter, final ViewHolder item, final ViewPropertyAnimator animator, final View view) {
        super();
        this.mode = 0;
        this.adapter = adapter;
        this.item = item;
        this.animator = animator;
        this.view = view;
    }

    public AnimationRemovalListener(final DefaultAnimator adapter, final ViewHolder item, final View view, final ViewPropertyAnimator animator) {
        super();
        this.mode = 1;
        this.adapter = adapter;
        this.item = item;
        this.view = view;
        this.animator = animator;
    }

    @Override
    public void onAnimationCancel(final Animator animator) {
        // Only mode 1 restores full alpha on cancel. Mode 0 gets its alpha reset in
        // onAnimationEnd, which the framework calls after a cancel.
        switch (this.mode) {
            case 1: {
                this.view.setAlpha(1.0f);
                return;
            }
            default: {
                super.onAnimationCancel(animator);
                return;
            }
        }
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        switch (this.mode) {
            case 0: {
                // The listener is cleared first so that a reused ViewPropertyAnimator does not
                // call it again for the next animation.
                this.animator.setListener((Animator.AnimatorListener) null);
                this.view.setAlpha(1.0f);
                final DefaultAnimator adapter = this.adapter;
                final ViewHolder item = this.item;
                adapter.endAnimation(item);
                adapter.pendingRemovals.remove(item);
                adapter.dispatchFinished();
                return;
            }
            default: {
                this.animator.setListener((Animator.AnimatorListener) null);
                final DefaultAnimator adapter = this.adapter;
                final ViewHolder item = this.item;
                adapter.endAnimation(item);
                adapter.pendingChanges.remove(item);
                adapter.dispatchFinished();
                return;
            }
        }
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
        // Nothing is needed when either animation starts.
    }
}
