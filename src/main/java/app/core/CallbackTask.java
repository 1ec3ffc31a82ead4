/*
 * A Runnable for small jobs picked by kind. Kind 25 runs a ScheduledCallback that its task runner
 * has come to.
 */
package app.core;

public final class CallbackTask implements Runnable {
    public final int kind;
    public final Object target;

    public CallbackTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 25:
            default:
                ((ScheduledCallback) this.target).onScheduled();
                return;
        }
    }
}
