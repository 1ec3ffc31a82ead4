/*
 * What a TaskSource2 built on a cancellation token does once the token is cancelled: it cancels
 * the source's task (kind 19, the only kind the code makes).
 */
package app.core;

public final class TaskAction implements Runnable {
    public final int kind;
    public final Object target;

    public TaskAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((TaskSource2) target).task.setCanceled();
    }
}
