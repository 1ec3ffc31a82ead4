/*
 * A job's hold on one of its children: disposing it detaches the child, getParent names the job
 * that holds it, and childCancelled tells that job that the child failed with cause, answering
 * whether the job takes care of the failure.
 */
package app.core;

public interface CancelHandler extends DisposableHandle {
    CancellableTask getParent();

    boolean childCancelled(Throwable cause);
}
