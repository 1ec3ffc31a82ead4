/*
 * Job variant whose shouldRetry refuses every failure, so nothing is retried.
 */
package app.core;

public final class NoRetryHandler extends CancellableJob {
    public NoRetryHandler() {
    }

    @Override
    public final boolean shouldRetry(Throwable throwable) {
        return false;
    }
}
