/*
 * Picks the key SubtitleTimeline orders active cue groups by: kind 2 the start time, kind 3 the
 * duration.
 */
package app.core;

public final class KeySelector implements AJ {
    public final int kind;

    public KeySelector(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        TimedCues entry = (TimedCues) value;
        return kind == 2 ? Long.valueOf(entry.startTime) : Long.valueOf(entry.duration);
    }
}
