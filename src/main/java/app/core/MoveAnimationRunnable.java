/*
 * Starts one queued batch of a DefaultAnimator's animations, chosen by kind: kind 3 is the batch of
 * moves, which AnimationRunnable's move kind animates back to their places.
 */
package app.core;

import java.util.ArrayList;

public final class MoveAnimationRunnable implements Runnable {
    public final int kind;
    public final DefaultAnimator owner;
    public final ArrayList items;
    public final boolean flag;

    public MoveAnimationRunnable(int kind, DefaultAnimator owner, ArrayList items, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.items = items;
        this.flag = flag;
    }

    @Override
    public void run() {
        new AnimationRunnable(owner, items, 0).run();
    }
}
