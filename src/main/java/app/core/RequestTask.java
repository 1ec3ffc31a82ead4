/*
 * Answers a pending request on the activity host it was made for, run on the host's main-thread
 * executor: the request's data is dispatched as the result under the request's id (its request
 * code) to the host's activity result registry, and the request finishes with whether a
 * registered callback took it.
 */
package app.core;

public final class RequestTask implements Runnable {
    public final PendingRequest request;
    public final FragmentActivityHost host;

    public RequestTask(PendingRequest request, FragmentActivityHost host) {
        this.request = request;
        this.host = host;
    }

    @Override
    public final void run() {
        boolean delivered = this.host.getActivityResultRegistry().dispatchResult(this.request.id, this.request.data);
        this.request.finish(delivered);
    }
}
