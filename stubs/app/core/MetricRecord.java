/*
 * Stand-in for Firebase Performance's metric message (the library is not served): one network
 * request, trace or gauge reading on its way to the transport.
 */
package app.core;

public final class MetricRecord {
    public RequestStats requestStats;
    public TraceMetricRecord traceStats;
    public GaugeStats gaugeStats;

    public static MetricBuilder newBuilder() {
        return new MetricBuilder();
    }

    public static void setRequestStats(MetricRecord record, RequestStats stats) {
        record.requestStats = stats;
    }

    public static void setTraceStats(MetricRecord record, TraceMetricRecord stats) {
        record.traceStats = stats;
    }

    public static void setGaugeStats(MetricRecord record, GaugeStats stats) {
        record.gaugeStats = stats;
    }
}
