/*
 * Starts one queued batch of view animations for a DefaultAnimator. kind 0 animates each view's
 * translation back to zero; any other kind fades each view to full opacity. Each holder is added
 * to the owner's running list before its animation starts, and a listener gets the owner, holder,
 * view and animator, presumably so it can clean up on completion. Afterwards the batch list is
 * emptied and taken off the owner's pending batches, so the same run never starts the same items
 * twice.
 */
package app.core;

import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;

public final class AnimationRunnable implements Runnable {
    public final int kind;
    public final DefaultAnimator owner;
    public final ArrayList items;

    @Override
    public final void run() {
        int i = 0;
        int size;
        int size2;
        switch (this.kind) {
            case 0:
                size = this.items.size();
                while (i < size) {
                    Zu info = (Zu) this.items.get(i);
                    ViewHolder holder = info.holder;
                    int startX = info.startX;
                    int startY = info.startY;
                    int endX = info.endX;
                    int endY = info.endY;
                    View view = holder.itemView;
                    // Only an axis that actually moves gets a target. For example, start (10,20)
                    // and end (10,50) give deltaX 0 and deltaY 30, so only translationY is
                    // animated; both deltas go to the listener.
                    int deltaX = endX - startX;
                    int deltaY = endY - startY;
                    if (deltaX != 0) {
                        view.animate().translationX(0.0f);
                    }
                    if (deltaY != 0) {
                        view.animate().translationY(0.0f);
                    }
                    ViewPropertyAnimator animator = view.animate();
                    // Recording the holder before start() means the owner already counts the
                    // animation as running when the listener first fires.
                    this.owner.moveAnimations.add(holder);
                    animator.setDuration(this.owner.moveDuration).setListener(new TranslationAnimatorListener(this.owner, holder, deltaX, view, deltaY, animator)).start();
                    i++;
                }
                // The same list object is emptied and then removed from movesByBatch by reference.
                this.items.clear();
                this.owner.movesByBatch.remove(this.items);
                return;
            default:
                size2 = this.items.size();
                while (i < size2) {
                    ViewHolder holder = (ViewHolder) this.items.get(i);
                    View view = holder.itemView;
                    ViewPropertyAnimator animator = view.animate();
                    this.owner.addAnimations.add(holder);
                    // Every add animation ends at alpha 1 and uses the owner's addDuration.
                    animator.alpha(1.0f).setDuration(this.owner.addDuration).setListener(new AnimationRemovalListener(this.owner, holder, view, animator)).start();
                    i++;
                }
                this.items.clear();
                this.owner.addsByBatch.remove(this.items);
                return;
        }
    }

    public AnimationRunnable(DefaultAnimator defaultAnimator, ArrayList arrayList, int kind) {
        this.kind = kind;
        this.owner = defaultAnimator;
        this.items = arrayList;
    }
}
