/*
 * Both sides of a cancellation token. As the token that a TaskSource2 is built on, target is the
 * CompletionSource that settles when cancellation is asked for. As a listener on that source
 * (kind 25), target is the Runnable that onComplete runs then.
 */
package app.core;

public final class TaskCallback implements CompletionListener {
    public final int kind;
    public final Object target;

    public TaskCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onComplete(PendingTask task) {
        ((Runnable) target).run();
    }
}
