/*
 * Links a child to a Job: exceptions go to getJob().childCancelled, whose answer says whether they
 * were handled, and parent cancellation calls job.parentCancelled with getJob().
 */
package app.core;

public final class ChildJob extends AbstractCoroutine implements ChildHandle {
    public final kotlinx.coroutines.ChildJob job;

    public ChildJob(kotlinx.coroutines.ChildJob job) {
        this.job = job;
    }

    @Override
    public final boolean handlesExceptions() {
        return true;
    }

    @Override
    public final boolean handleException(Throwable th) {
        return this.getJob().childCancelled(th);
    }

    @Override
    public final void notifyParentCancelled(Throwable th) {
        this.job.parentCancelled(this.getJob());
    }
}
