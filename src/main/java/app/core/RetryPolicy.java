/*
 * The shortest and longest wait, in milliseconds, between retries that the player's config
 * allows.
 */
package app.core;

public final class RetryPolicy {
    public final long minDelayMs;
    public final long maxDelayMs;

    public RetryPolicy(long minDelayMs, long maxDelayMs) {
        this.minDelayMs = minDelayMs;
        this.maxDelayMs = maxDelayMs;
    }
}
