/*
 * The child side of a job's link to a child: whether failures of the child go to the job
 * (handlesExceptions), the handing of one failure (handleException, answering whether it was
 * taken care of) and the news that the job itself was cancelled (notifyParentCancelled).
 */
package app.core;

public interface ChildHandle {
    boolean handlesExceptions();

    boolean handleException(Throwable cause);

    void notifyParentCancelled(Throwable cause);
}
