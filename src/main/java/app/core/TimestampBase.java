/*
 * A seek map that hands every query to the seek map it wraps; a subclass overrides the queries it
 * changes, as ShiftedSeekMap does with the seek points.
 */
package app.core;

public class TimestampBase implements MasterSeekMap {
    public final MasterSeekMap wrapped;

    public TimestampBase(MasterSeekMap wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public SeekPair getSeekPoints(long timeUs) {
        return wrapped.getSeekPoints(timeUs);
    }

    @Override
    public boolean isSeekable() {
        return wrapped.isSeekable();
    }

    @Override
    public long getDurationUs() {
        return wrapped.getDurationUs();
    }
}
