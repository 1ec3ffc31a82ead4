package app.core;

/** A label with the time it was recorded and how often it has occurred. */
public final class TimedLabel {
    public final String label;
    public final long timestampMs;
    public final int count;

    public TimedLabel(String label, long timestampMs, int count) {
        this.label = label;
        this.timestampMs = timestampMs;
        this.count = count;
    }
}
