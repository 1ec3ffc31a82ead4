/*
 * Supplies an object from a RetryableException passed to provide.
 */
package app.core;

public interface Provider2 {
    Object provide(RetryableException retryable);
}
