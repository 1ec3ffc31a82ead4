/*
 * Runs a view Animation while the container keeps drawing the departing view, and ends that view
 * transition once the animation has finished (on the next frame, so that the last frame is drawn).
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

public final class TransitionAnimation extends AnimationSet implements Runnable {
    public final ViewGroup parent;
    public final View child;
    public boolean ended;
    public boolean transitionEnded;
    public boolean animating = true;

    public TransitionAnimation(Animation animation, ViewGroup parent, View child) {
        super(false);
        this.parent = parent;
        this.child = child;
        addAnimation(animation);
        // The view transition ends only after the animation is done.
        parent.post(this);
    }

    @Override
    public final boolean getTransformation(long currentTime, Transformation t) {
        this.animating = true;
        if (this.ended) {
            return !this.transitionEnded;
        }
        if (!super.getTransformation(currentTime, t)) {
            this.ended = true;
            this.parent.post(this);
        }
        return true;
    }

    @Override
    public final boolean getTransformation(long currentTime, Transformation outTransformation, float scale) {
        this.animating = true;
        if (this.ended) {
            return !this.transitionEnded;
        }
        if (!super.getTransformation(currentTime, outTransformation, scale)) {
            this.ended = true;
            this.parent.post(this);
        }
        return true;
    }

    @Override
    public final void run() {
        if (!this.ended && this.animating) {
            // Still running: look again on the next frame.
            this.animating = false;
            this.parent.post(this);
        } else {
            this.parent.endViewTransition(this.child);
            this.transitionEnded = true;
        }
    }
}
