/*
 * Follows the slide animation that a FadeAndShortSlide transition runs on a view. When the
 * animation is cancelled midway, the screen position it reached is kept on the view in the hierarchy
 * (tag transitionPosition), so that the next slide continues from there. While paused, and once the
 * transition ends, the moving view stands at its terminal translation; on resume it goes back to
 * where it was paused.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.transition.Transition;
import android.view.View;

import tss.t.tslauncher.tv.R;

public final class TranslationAnimationListener extends AnimatorListenerAdapter implements Transition.TransitionListener {
    public final View movingView;
    public final View viewInHierarchy;
    public final int startX;
    public final int startY;
    public final float terminalX;
    public final float terminalY;
    public int[] transitionPosition;
    public float pausedX;
    public float pausedY;

    public TranslationAnimationListener(View movingView, View viewInHierarchy, int startX, int startY, float terminalX, float terminalY) {
        this.movingView = movingView;
        this.viewInHierarchy = viewInHierarchy;
        this.startX = startX - Math.round(movingView.getTranslationX());
        this.startY = startY - Math.round(movingView.getTranslationY());
        this.terminalX = terminalX;
        this.terminalY = terminalY;
        this.transitionPosition = (int[]) viewInHierarchy.getTag(R.id.transitionPosition);
        if (this.transitionPosition != null) {
            viewInHierarchy.setTag(R.id.transitionPosition, null);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (this.transitionPosition == null) {
            this.transitionPosition = new int[2];
        }
        this.transitionPosition[0] = Math.round(this.startX + this.movingView.getTranslationX());
        this.transitionPosition[1] = Math.round(this.startY + this.movingView.getTranslationY());
        this.viewInHierarchy.setTag(R.id.transitionPosition, this.transitionPosition);
    }

    @Override
    public void onAnimationPause(Animator animation) {
        this.pausedX = this.movingView.getTranslationX();
        this.pausedY = this.movingView.getTranslationY();
        this.movingView.setTranslationX(this.terminalX);
        this.movingView.setTranslationY(this.terminalY);
    }

    @Override
    public void onAnimationResume(Animator animation) {
        this.movingView.setTranslationX(this.pausedX);
        this.movingView.setTranslationY(this.pausedY);
    }

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        this.movingView.setTranslationX(this.terminalX);
        this.movingView.setTranslationY(this.terminalY);
        transition.removeListener(this);
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
