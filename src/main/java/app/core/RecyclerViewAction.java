/*
 * Runnable bound to a RecyclerView that does one of two jobs chosen by an action code. Code 0
 * handles a deferred layout request when the view is in the matching state, through the view's
 * public state and requestLayout (which a suppressed RecyclerView records as deferred). Any other
 * code runs the default item animator's pending work: removals start at once, change and move
 * batches start after the removal duration, and additions wait for the longest earlier phase. Each
 * batch is copied into the animator's running lists before its pending list is cleared.
 */
package app.core;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;

public final class RecyclerViewAction implements Runnable {
    public final int action;
    public final RecyclerView recyclerView;

    public RecyclerViewAction(RecyclerView recyclerView, int i) {
        this.action = i;
        this.recyclerView = recyclerView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        RecyclerView recyclerView = this.recyclerView;
        switch (i) {
            case 0:
                // Acts only when the view was laid out and no layout is already requested;
                // otherwise it does nothing.
                if (recyclerView.isLaidOut() && !recyclerView.isLayoutRequested()) {
                    // Detached, a plain requestLayout is enough. Attached, a suppressed layout
                    // only records the request for later, and otherwise the layout applies the
                    // pending updates.
                    if (!recyclerView.isAttachedToWindow()) {
                        recyclerView.requestLayout();
                        return;
                    } else if (recyclerView.isLayoutSuppressed()) {
                        recyclerView.requestLayout();
                        return;
                    } else {
                        recyclerView.requestLayout();
                        return;
                    }
                }
                return;
            default:
                // With no animator nothing is animated.
                RecyclerView.ItemAnimator itemAnimatorBase = recyclerView.getItemAnimator();
                if (itemAnimatorBase != null) {
                    DefaultAnimator defaultAnimator = (DefaultAnimator) itemAnimatorBase;
                    ArrayList arrayList = defaultAnimator.pendingRemovals;
                    // The four empty flags are taken before any list is cleared, because later
                    // phases use them to choose their delays.
                    boolean isEmpty = arrayList.isEmpty();
                    ArrayList arrayList2 = defaultAnimator.pendingChanges;
                    boolean isEmpty2 = arrayList2.isEmpty();
                    ArrayList arrayList3 = defaultAnimator.pendingMoves;
                    boolean isEmpty3 = arrayList3.isEmpty();
                    ArrayList arrayList4 = defaultAnimator.pendingAdditions;
                    boolean isEmpty4 = arrayList4.isEmpty();
                    // Skips all work when all four pending lists are empty.
                    if (!isEmpty || !isEmpty2 || !isEmpty4 || !isEmpty3) {
                        int size = arrayList.size();
                        int i2 = 0;
                        // Each pending removal is added to the running holders and faded to zero
                        // alpha over removeDuration; the listener receives the animator, holder,
                        // animator handle and view.
                        while (i2 < size) {
                            Object obj = arrayList.get(i2);
                            i2++;
                            ViewHolder viewHolder = (ViewHolder) obj;
                            View view = viewHolder.itemView;
                            ViewPropertyAnimator animate = view.animate();
                            defaultAnimator.runningHolders.add(viewHolder);
                            animate.setDuration(defaultAnimator.removeDuration).alpha(0.0f).setListener(new AnimationRemovalListener(defaultAnimator, viewHolder, animate, view)).start();
                        }
                        // Cleared only after the loop, so the list is not changed while it is
                        // being walked.
                        arrayList.clear();
                        if (!isEmpty2) {
                            // Changes are copied into a new batch registered in changeAnimations
                            // before the pending list is cleared, so the runnable works on this
                            // snapshot while new changes can queue.
                            ArrayList<ItemChangeInfo> arrayList5 = new ArrayList<>();
                            arrayList5.addAll(arrayList2);
                            defaultAnimator.changeAnimations.add(arrayList5);
                            arrayList2.clear();
                            AnimationRunnable animationRunnable = new AnimationRunnable(defaultAnimator, arrayList5, 0);
                            // When removals ran, the change batch is posted on the first change's
                            // old item view after removeDuration; otherwise it starts now.
                            if (!isEmpty) {
                                View view2 = arrayList5.get(0).oldHolder.itemView;
                                long j = defaultAnimator.removeDuration;
                                Field field = FieldHolder.field;
                                view2.postOnAnimationDelayed(animationRunnable, j);
                            } else {
                                animationRunnable.run();
                            }
                        }
                        if (!isEmpty3) {
                            ArrayList<ItemChangeInfo> arrayList6 = new ArrayList<>();
                            arrayList6.addAll(arrayList3);
                            defaultAnimator.moveAnimations.add(arrayList6);
                            arrayList3.clear();
                            MoveAnimationRunnable moveAnimationRunnable = new MoveAnimationRunnable(3, defaultAnimator, arrayList6, false);
                            // Moves follow the same rule as changes and wait for removeDuration
                            // only when removals started.
                            if (!isEmpty) {
                                View view3 = arrayList6.get(0).oldHolder.itemView;
                                long j2 = defaultAnimator.removeDuration;
                                Field field2 = FieldHolder.field;
                                view3.postOnAnimationDelayed(moveAnimationRunnable, j2);
                            } else {
                                moveAnimationRunnable.run();
                            }
                        }
                        if (!isEmpty4) {
                            ArrayList<ViewHolder> arrayList7 = new ArrayList<>();
                            arrayList7.addAll(arrayList4);
                            defaultAnimator.addAnimations.add(arrayList7);
                            arrayList4.clear();
                            AnimationRunnable animationRunnable2 = new AnimationRunnable(defaultAnimator, arrayList7, 1);
                            // Additions wait only when at least one earlier phase ran; otherwise
                            // they start at once.
                            if (!isEmpty || !isEmpty2 || !isEmpty3) {
                                long j3 = isEmpty ? 0L : defaultAnimator.removeDuration;
                                long j4 = isEmpty2 ? 0L : defaultAnimator.changeDuration;
                                long j5 = isEmpty3 ? 0L : defaultAnimator.moveDuration;
                                View view4 = arrayList7.get(0).itemView;
                                // The delay is the removal time plus the longer of the change and
                                // move times. With removeDuration 120, changes at 250 and no
                                // moves, it is 120 + max(250, 0) = 370.
                                long max = Math.max(j4, j5) + j3;
                                Field field3 = FieldHolder.field;
                                view4.postOnAnimationDelayed(animationRunnable2, max);
                            } else {
                                animationRunnable2.run();
                            }
                        }
                    }
                }
                return;
        }
    }
}
