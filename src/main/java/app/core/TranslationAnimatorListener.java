/*
 * Listener for one item's property animation in DefaultAnimator. On cancel it snaps the view's
 * translation back to zero on each axis that was moved. On end it detaches itself from the view's
 * animator, reports the holder finished, removes it from the active set and lets the owner check
 * whether every animation is done.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class TranslationAnimatorListener extends AnimatorListenerAdapter {

    public final DefaultAnimator owner;
    public final ViewHolder holder;
    public final int resetTranslationX;
    public final View itemView;
    public final int resetTranslationY;
    public final ViewPropertyAnimator animator;

    public TranslationAnimatorListener(DefaultAnimator owner, ViewHolder holder, int resetTranslationX, View itemView,
                                       int resetTranslationY, ViewPropertyAnimator animator) {
        this.owner = owner;
        this.holder = holder;
        this.resetTranslationX = resetTranslationX;
        this.itemView = itemView;
        this.resetTranslationY = resetTranslationY;
        this.animator = animator;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // A nonzero value marks that the X axis was being animated; zero leaves translationX
        // untouched.
        if (this.resetTranslationX != 0) {
            this.itemView.setTranslationX(0.0F);
        }

        if (this.resetTranslationY != 0) {
            this.itemView.setTranslationY(0.0F);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // A view's ViewPropertyAnimator is reused, so clearing the listener first keeps later
        // animations on the same view from calling back into this instance.
        this.animator.setListener(null);
        DefaultAnimator current = this.owner;
        ViewHolder finished = this.holder;
        current.dispatchAnimationFinished(finished);
        // The holder leaves activeAnimations before dispatchFinishedWhenDone runs, so that check
        // no longer counts this animation as active.
        current.activeAnimations.remove(finished);
        current.dispatchFinishedWhenDone();
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        DefaultAnimator current = this.owner;
    }
}
