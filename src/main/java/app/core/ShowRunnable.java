/*
 * The first try at showing a scheduled coach mark.
 */
package app.core;

import androidx.fragment.app.FragmentActivity;

/**
 * Captures the activity, screen descriptor, anchor task and remove flag when built, then hands
 * them unchanged to CoachMarks.tryShow when run, with zero as the first argument, so the caller
 * can post or schedule the attempt.
 */
public final class ShowRunnable implements Runnable {
    public final FragmentActivity activity;
    public final Screen descriptor;
    public final boolean remove;
    public final Task3 anchor;

    public ShowRunnable(FragmentActivity activity, Screen descriptor, boolean remove, Task3 anchor) {
        this.activity = activity;
        this.descriptor = descriptor;
        this.remove = remove;
        this.anchor = anchor;
    }

    @Override
    public void run() {
        CoachMarks.tryShow(0L, descriptor, activity, anchor, remove);
    }
}
