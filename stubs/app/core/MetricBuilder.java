/*
 * Stand-in for the builder of Firebase Performance's metric message: instance is the message being
 * filled; ensureMutable gives it a fresh copy once it has been handed on.
 */
package app.core;

public final class MetricBuilder {
    public MetricRecord instance = new MetricRecord();
    private boolean handedOn;

    public void ensureMutable() {
        if (handedOn) {
            MetricRecord copy = new MetricRecord();
            copy.requestStats = instance.requestStats;
            copy.traceStats = instance.traceStats;
            copy.gaugeStats = instance.gaugeStats;
            instance = copy;
            handedOn = false;
        }
    }

    public MetricRecord build() {
        handedOn = true;
        return instance;
    }
}
