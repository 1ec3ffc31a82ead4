/*
 * A thread that runs one task; kind tells the starters apart and every kind runs the task the
 * same way.
 */
package app.core;

public final class TaskThread extends Thread {
    public final int kind;
    public final Task3 task;

    public TaskThread(int kind, Task3 task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.invoke();
    }
}
