/*
 * A Runnable that runs the task it wraps. SequentialExecutor (kind 2) queues it so that a task it
 * hands on can be found again by identity; NamedThreadFactory (kind 3) gives it to new threads.
 */
package app.core;

public final class ThreadWrapper implements Runnable {
    public final Runnable task;
    public final int kind;

    public ThreadWrapper(Runnable task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        task.run();
    }

    @Override
    public String toString() {
        return task.toString();
    }
}
