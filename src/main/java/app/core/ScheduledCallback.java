/*
 * A callback that runs on a task runner: RunnableTask's default kind hands it to the runner as a
 * CallbackTask, and the runner calls onScheduled when it comes to it.
 */
package app.core;

public abstract class ScheduledCallback {
    public final TaskBase task;

    protected ScheduledCallback(TaskBase task) {
        this.task = task;
    }

    public abstract void onScheduled();
}
