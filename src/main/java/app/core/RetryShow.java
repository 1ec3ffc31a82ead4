/*
 * Another try at showing a coach mark, 400 ms after the last one: the delay waited so far grows
 * by that much, so tryShow knows when to give up.
 */
package app.core;

import androidx.fragment.app.FragmentActivity;

public final class RetryShow implements Runnable {
    public final long delay;
    public final Screen descriptor;
    public final FragmentActivity activity;
    public final Task3 anchor;
    public final boolean remove;

    public RetryShow(long delay, Screen descriptor, FragmentActivity activity, Task3 anchor, boolean remove) {
        this.delay = delay;
        this.descriptor = descriptor;
        this.activity = activity;
        this.anchor = anchor;
        this.remove = remove;
    }

    @Override
    public void run() {
        CoachMarks.tryShow(delay + 400L, descriptor, activity, anchor, remove);
    }
}
