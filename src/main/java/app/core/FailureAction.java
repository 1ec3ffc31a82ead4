/*
 * The work action of a stopped worker: the work goes back to ENQUEUED with result as its stop
 * reason, unless it has already finished.
 */
package app.core;

public final class FailureAction extends WorkAction {
    public final int result;

    public FailureAction(int result) {
        this.result = result;
    }
}
