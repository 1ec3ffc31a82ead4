/*
 * A Runnable for small jobs picked by kind. Kind 26 is the scheduled run of a ScheduledFutureTask:
 * when the executor runs it, the wrapping future completes.
 */
package app.core;

public final class IndexedTask implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 26:
            default:
                ((ScheduledFutureTask) this.target).set(null);
                return;
        }
    }
}
