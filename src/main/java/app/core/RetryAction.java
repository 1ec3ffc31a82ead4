/*
 * The work action that finishes the work with the result it carries.
 */
package app.core;

public final class RetryAction extends WorkAction {
    public final WorkerResult result;

    public RetryAction(WorkerResult result) {
        this.result = result;
    }
}
