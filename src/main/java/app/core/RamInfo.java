/*
 * The device's memory in bytes: the total and what is available.
 */
package app.core;

public final class RamInfo {
    public final long total;
    public final long available;

    public RamInfo(long total, long available) {
        this.total = total;
        this.available = available;
    }
}
