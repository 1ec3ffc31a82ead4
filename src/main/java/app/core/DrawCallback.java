/*
 * Runs work for an activity once its window has drawn: execute keeps the runnable and waits for
 * the next draw of the decor view, then runs it on the main thread. The activity's host removes it
 * from the decor view when the activity is destroyed.
 */
package app.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.Executor;

public final class DrawCallback implements Runnable, ViewTreeObserver.OnDrawListener, Executor {
    public final Activity activity;
    public Runnable currentRunnable;
    public boolean onDrawScheduled;

    public DrawCallback(Activity activity) {
        this.activity = activity;
    }

    /** Starts waiting for draws of the activity's decor view. */
    public final void viewCreated(View decorView) {
        if (!onDrawScheduled) {
            onDrawScheduled = true;
            decorView.getViewTreeObserver().addOnDrawListener(this);
        }
    }

    @Override
    public void execute(Runnable runnable) {
        currentRunnable = runnable;
        View decorView = activity.getWindow().getDecorView();
        if (onDrawScheduled) {
            decorView.postInvalidate();
        } else {
            decorView.postOnAnimation(this);
        }
    }

    @Override
    public void onDraw() {
        Runnable runnable = currentRunnable;
        if (runnable != null) {
            currentRunnable = null;
            activity.getWindow().getDecorView().post(runnable);
        }
    }

    @Override
    public void run() {
        Runnable runnable = currentRunnable;
        if (runnable != null) {
            currentRunnable = null;
            runnable.run();
        }
    }
}
