/*
 * The default item animator of a RecyclerView: androidx's DefaultItemAnimator with the pending and
 * running lists, and the four durations, open to the runnables and listeners that start and end its
 * batches (RecyclerViewAction, AnimationRunnable, AnimationRemovalListener,
 * TranslationAnimatorListener). When the last running list empties, the listeners are told that
 * all animations are finished.
 */
package app.core;

import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;

public class DefaultAnimator extends DefaultItemAnimator {
    public final ArrayList pendingRemovals = new ArrayList();
    public final ArrayList pendingChanges = new ArrayList();
    public final ArrayList pendingMoves = new ArrayList();
    public final ArrayList pendingAdditions = new ArrayList();
    public final ArrayList runningHolders = new ArrayList();
    public final ArrayList changeAnimations = new ArrayList();
    public final ArrayList moveAnimations = new ArrayList();
    public final ArrayList addAnimations = new ArrayList();
    public final ArrayList activeAnimations = new ArrayList();
    public final ArrayList movesByBatch = new ArrayList();
    public final ArrayList addsByBatch = new ArrayList();
    public long removeDuration = getRemoveDuration();
    public long changeDuration = getChangeDuration();
    public long moveDuration = getMoveDuration();
    public long addDuration = getAddDuration();

    /** Ends the view animation of a holder of the project's own RecyclerView copy. */
    public void endAnimation(ViewHolder holder) {
        holder.itemView.animate().cancel();
        holder.setIsRecyclable(true);
        runningHolders.remove(holder);
        activeAnimations.remove(holder);
        addAnimations.remove(holder);
    }

    /** A holder of the project's own RecyclerView copy finished moving: it may be recycled again. */
    public void dispatchAnimationFinished(ViewHolder holder) {
        holder.setIsRecyclable(true);
    }

    public void dispatchFinished() {
        dispatchFinishedWhenDone();
    }

    public void dispatchFinishedWhenDone() {
        if (pendingRemovals.isEmpty() && pendingChanges.isEmpty() && pendingMoves.isEmpty()
                && pendingAdditions.isEmpty() && runningHolders.isEmpty() && activeAnimations.isEmpty()
                && !super.isRunning()) {
            dispatchAnimationsFinished();
        }
    }
}
