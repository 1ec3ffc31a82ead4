/*
 * Abstract base that stores a source and a start and end time, all fixed at construction.
 */
package app.core;

public abstract class TimedRequest {
    public final long endTime;
    public final TimeZone2 source;
    public final long startTime;

    public TimedRequest(TimeZone2 source, long startTime, long endTime) {
        this.source = source;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * The argument is ignored; the source stored at construction is always returned.
     */
    public TimeZone2 getSource(StreamRepresentation request) {
        return this.source;
    }
}
