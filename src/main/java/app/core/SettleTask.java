/*
 * Keeps a bottom sheet settling towards targetState, one animation frame at a time: each call to
 * continueSettling posts the settle step on the sheet's view unless it is already posted.
 */
package app.core;

import android.view.View;

public final class SettleTask {
    public final Object behavior;
    public final View view;
    public final Runnable step = new TaskRunnable2(5, this);
    public int targetState;
    public boolean posted;

    public SettleTask(Object behavior, View view) {
        this.behavior = behavior;
        this.view = view;
    }

    public void continueSettling(int targetState) {
        this.targetState = targetState;
        if (!posted && view != null) {
            view.postOnAnimation(step);
            posted = true;
        }
    }
}
