/*
 * The work action of a worker that ran to its end: request is the result the worker gave (null
 * counts as a failure).
 */
package app.core;

public final class RequestHolder extends WorkAction {
    public final WorkerResult request;

    public RequestHolder(WorkerResult request) {
        this.request = request;
    }
}
