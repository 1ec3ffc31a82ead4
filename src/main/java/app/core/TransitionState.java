/*
 * One pending operation of a fragment transition on its container: the owner whose view it moves,
 * the state the view ends in (finalState; 1 means removed), the effects still running on it and the
 * animators they started. Each effect reports itself done through complete or finishRemoval; when
 * none is left, the operation is complete.
 */
package app.core;

import android.animation.Animator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class TransitionState {
    public final Owner owner;
    public final int finalState;
    public final List<GroupAnimator> animators = new ArrayList<>();
    public final List<Object> pendingEffects = new ArrayList<>();
    public final List<Animator> runningAnimators = new ArrayList<>();
    public boolean isComplete;

    public TransitionState(Owner owner, int finalState) {
        this.owner = owner;
        this.finalState = finalState;
    }

    /** The effect ended. */
    public void complete(GroupAnimator effect) {
        finishEffect(effect);
    }

    /** The removal effect that holder stands for ended. */
    public void finishRemoval(TransitionHolder holder) {
        finishEffect(holder);
    }

    /** The animator ended and no longer runs for this operation. */
    public void remove(Animator animator) {
        runningAnimators.remove(animator);
    }

    private void finishEffect(Object effect) {
        if (pendingEffects.remove(effect) && pendingEffects.isEmpty()) {
            isComplete = true;
        }
    }

    @Override
    public String toString() {
        return "TransitionState{finalState=" + finalState + ", view=" + owner.view + "}";
    }

    /** Whose view the operation moves. */
    public static final class Owner {
        public final View view;

        public Owner(View view) {
            this.view = view;
        }
    }
}
