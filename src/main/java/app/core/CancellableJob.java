/*
 * A coroutine job that can be cancelled and completes with its children. shouldRetry decides
 * what a child's failure does: true (the default) cancels this job and its other children with
 * it, false leaves them running, as a supervisor does.
 */
package app.core;

import kotlinx.coroutines.JobSupport;

public class CancellableJob extends JobSupport {
    public CancellableJob() {
        super(true);
    }

    public boolean shouldRetry(Throwable throwable) {
        return true;
    }

    @Override
    public boolean childCancelled(Throwable cause) {
        return shouldRetry(cause) && super.childCancelled(cause);
    }
}
