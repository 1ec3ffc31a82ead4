/*
 * A node that a job keeps for one of its handlers: it knows the job it is attached to, whether it
 * takes the job's exceptions, and what to do when the job's parent is cancelled.
 */
package app.core;

import kotlinx.coroutines.JobSupport;

public abstract class AbstractCoroutine {
    /** The job this node is attached to; set when the node is installed. */
    public JobSupport job;

    public final JobSupport getJob() {
        JobSupport attached = this.job;
        if (attached == null) {
            throw new IllegalStateException("lateinit property job has not been initialized");
        }
        return attached;
    }

    /** Whether handleException may be called with the job's failures. */
    public boolean handlesExceptions() {
        return false;
    }

    /** Takes a failure of the job and answers whether it was handled. */
    public boolean handleException(Throwable cause) {
        return false;
    }

    /** Called when the job's parent is cancelled, with the cause. */
    public abstract void notifyParentCancelled(Throwable cause);
}
