/*
 * A task runner: enqueue runs a piece of work on it, scheduleAfter runs its own job after a delay
 * and cancel drops that job before it runs; ScheduledAction adds the job itself.
 */
package app.core;

public abstract class TaskBase {
    public abstract void scheduleAfter(long delayMs);

    public abstract void cancel();

    public abstract void enqueue(Runnable work);
}
