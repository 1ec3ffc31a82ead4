/*
 * The receiving side of a future's outcome: resolve is given the value (or a FailureResult3 for a
 * failure), resolveCancelled is called when the source was cancelled.
 */
package app.core;

public interface CompletableResult {
    void resolve(Object value);

    void resolveCancelled(Object value);
}
