/*
 * How fast a ThrottledExecutor may send: the queue's capacity, the rate, and the length in seconds
 * of one step of its load.
 */
package app.core;

public final class RateConfig {
    public final double capacity;
    public final double rate;
    public final long intervalSeconds;

    public RateConfig(double capacity, double rate, long intervalSeconds) {
        this.capacity = capacity;
        this.rate = rate;
        this.intervalSeconds = intervalSeconds;
    }
}
