/*
 * Times one network request from the moment it is made: elapsed gives the microseconds since.
 */
package app.core;

public final class RequestTimer {
    public final long startNanos = System.nanoTime();

    public long elapsed() {
        return (System.nanoTime() - startNanos) / 1000L;
    }
}
