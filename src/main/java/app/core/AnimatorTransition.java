/*
 * Starts the view Animation loaded from a ChoiceBase effect on its owner's view and reports the
 * effect finished to its TransitionState. start finishes at once when the effect is unchanged,
 * animates and completes at once when finalState is not 1, and otherwise holds the view in the
 * container with startViewTransition and animates it through a TransitionAnimation with a
 * TransitionListener. end stops the animation, releases the held view and completes the state.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

// Plays a view Animation for a transition and marks the transition state complete.
public final class AnimatorTransition extends GroupAnimator {
    public final ChoiceBase effect;

    public AnimatorTransition(ChoiceBase choiceBase) {
        this.effect = choiceBase;
    }

    @Override
    public void start(ViewGroup viewGroup) {
        ChoiceBase choiceBase = this.effect;
        TransitionState transitionState = (TransitionState) choiceBase.state;

        // An unchanged effect needs no animation, so the state is completed without touching the
        // view.
        if (choiceBase.isUnchanged()) {
            transitionState.complete(this);
            return;
        }

        Context context = viewGroup.getContext();
        View view = transitionState.owner.view;
        // A missing holder or animation throws IllegalStateException rather than skipping the
        // effect.
        AnimationHolder holder = choiceBase.loadAnimation(context);
        if (holder == null) {
            throw new IllegalStateException("Required value was null.");
        }
        Animation animation = (Animation) holder.animation;
        if (animation == null) {
            throw new IllegalStateException("Required value was null.");
        }

        // For any finalState other than 1, completion is reported right after starting, without
        // waiting for the animation to end.
        if (transitionState.finalState != 1) {
            view.startAnimation(animation);
            transitionState.complete(this);
            return;
        }

        // startViewTransition keeps the view drawn in the group while it animates, even if it is
        // removed meanwhile.
        viewGroup.startViewTransition(view);
        TransitionAnimation transitionAnimation = new TransitionAnimation(animation, viewGroup, view);
        transitionAnimation.setAnimationListener(new TransitionListener(transitionState, viewGroup, view, this));
        view.startAnimation(transitionAnimation);

        if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
            transitionState.toString();
        }
    }

    @Override
    public void end(ViewGroup container) {
        ChoiceBase choiceBase = this.effect;
        TransitionState transitionState = (TransitionState) choiceBase.state;
        View view = transitionState.owner.view;

        // Clearing the animation and then calling endViewTransition undoes what start set up
        // before the state is completed.
        view.clearAnimation();
        container.endViewTransition(view);

        ((TransitionState) choiceBase.state).complete(this);

        if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
            transitionState.toString();
        }
    }
}
