/*
 * A count and the limit it may reach.
 */
package app.core;

public final class UsageCounter {
    private final int value;
    private final int limit;

    public UsageCounter(int value, int limit) {
        this.value = value;
        this.limit = limit;
    }

    public int getValue() {
        return this.value;
    }

    public int getLimit() {
        return this.limit;
    }
}
