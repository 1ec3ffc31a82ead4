/*
 * A single-method interface that yields a CompletionSource on each provide call.
 */
package app.core;

public interface Provider5 {
    CompletionSource provide();
}
