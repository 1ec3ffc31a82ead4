/*
 * A finished performance trace as logged through the transport manager: its name, start and
 * duration in microseconds.
 */
package app.core;

public final class TraceMetricRecord {
    public final String name;
    public final long clientStartTimeUs;
    public final long durationUs;

    public TraceMetricRecord(String name, long clientStartTimeUs, long durationUs) {
        this.name = name;
        this.clientStartTimeUs = clientStartTimeUs;
        this.durationUs = durationUs;
    }
}
