/*
 * Holds a pending task whose callback can be dropped (SwitchCallback's kind 22 clears it, so the
 * task no longer calls back when it ends).
 */
package app.core;

public final class TaskHolder {
    /** A task and the callback it calls when it ends; null means none. */
    public static final class PendingCallbackTask {
        public Object callback;

        public void clearCallback(Object replacement) {
            this.callback = replacement;
        }
    }

    public final PendingCallbackTask task;

    public TaskHolder(PendingCallbackTask task) {
        this.task = task;
    }
}
