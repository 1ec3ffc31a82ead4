/*
 * Collects a performance trace's name, start and duration and builds its TraceMetricRecord.
 */
package app.core;

public final class TraceMetricBuilder implements ProtoBuilder {
    public String name = "";
    public long clientStartTimeUs;
    public long durationUs;

    @Override
    public final Object build() {
        return new TraceMetricRecord(this.name, this.clientStartTimeUs, this.durationUs);
    }
}
