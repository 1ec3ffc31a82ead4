/*
 * Wraps a single-window timeline and exposes only the part between a start and an end position.
 * The constructor checks and clamps the bounds, then fixes the start, end, duration and live flag.
 * getWindow and getPeriod read the wrapped timeline's window or period 0 and rewrite its times
 * from these fields on every call. Time values equal to Long.MIN_VALUE + 1 are treated as unset
 * and are passed through without arithmetic.
 */
package app.core;

import androidx.media3.common.util.Util;

/**
 * Composant assurant le découpage temporel des médias.
 * Cet objet encapsule une timeline d'une seule fenêtre et restreint sa fenêtre
 * et sa période à l'intervalle de découpage.
 */
public final class ClippedTimeline extends ForwardingTimeline {
    public final long durationUs;
    public final long endTimeUs;
    public final boolean isLive;
    public final long startTimeUs;

    /**
     * Crée une nouvelle instance de rognage.
     *
     * @param timeline             Une timeline pour couper la période de la window
     * @param startPositionUs      Le temps de début de la fenêtre, en microsecondes
     * @param endPositionUs        Le temps de fin de la fenêtre, en microsecondes
     * @throws ClippingException Si les positions spécifiées ne sont pas valides
     */
    public ClippedTimeline(Clock3 timeline, long startPositionUs, long endPositionUs) throws ClippingException {
        super(timeline);
        // Long.MIN_VALUE as the end means no explicit end, which skips the ordering check. Any
        // other end before the start throws code 2.
        if(endPositionUs != 0x8000000000000000L && endPositionUs < startPositionUs) {
            throw new ClippingException(2, startPositionUs, endPositionUs);
        }

        int windowCount = timeline.getWindowCount();
        if(windowCount == 1) {
            PlaybackState2 window = timeline.getWindow(0, new PlaybackState2(), 0);
            long startUs = Math.max(0, startPositionUs);
            // Clipping is allowed only for dynamic or seekable windows, or when the clamped start
            // is 0; otherwise code 1 is thrown. Timelines without exactly one window throw code 0.
            if(window.isDynamic || startUs == 0 || window.isSeekable) {
                long duration;
                // With no explicit end, the end becomes the window's duration.
                // Negative starts and ends are clamped to 0.
                long endUs = endPositionUs == 0x8000000000000000L ? window.durationUs : Math.max(0, endPositionUs);

                long windowDuration = window.durationUs;
                // When that window value is set, the end is capped at it and the start at the end.
                // For example, a value of 10,000,000 with start 2,000,000 and no explicit end
                // gives end 10,000,000 and duration 8,000,000. A start of 12,000,000 would be
                // lowered to 10,000,000, giving duration 0.
                if(windowDuration != -9223372036854775807L) {
                    if(endUs > windowDuration) {
                        endUs = windowDuration;
                    }

                    if(startUs > endUs) {
                        startUs = endUs;
                    }
                }

                this.startTimeUs = startUs;
                this.endTimeUs = endUs;

                if(this.endTimeUs == -9223372036854775807L) {
                    duration = -9223372036854775807L;
                }
                else {
                    duration = this.endTimeUs - this.startTimeUs;
                }

                this.durationUs = duration;
                // Live only when the wrapped window is live and the clip reaches the end: either
                // the end is unset, or it equals the set window value.
                this.isLive = window.isDynamic && (this.endTimeUs == -9223372036854775807L || windowDuration != -9223372036854775807L && this.endTimeUs == windowDuration);

                return;
            }

            throw new ClippingException(1);
        }

        throw new ClippingException(0);
    }

    @Override
    public PlaybackPosition getPeriod(int periodIndex, PlaybackPosition period, boolean setIds) {
        this.delegate.getPeriod(0, period, setIds);
        // The period offset is period.durationUs minus the clip start. The reported period
        // duration is the clip duration minus that offset, or the unset value when the clip
        // duration is unset.
        long positionInWindowUs = period.durationUs - this.startTimeUs;
        long duration = this.durationUs;

        long periodDurationUs = duration != -9223372036854775807L ? duration - positionInWindowUs : -9223372036854775807L;
        period.setPeriod(period.id, period.periodUid, 0, periodDurationUs, positionInWindowUs, AdSchedule.EMPTY, false);
        return period;
    }

    @Override
    public PlaybackState2 getWindow(int windowIndex, PlaybackState2 window, long defaultPositionUs) {
        this.delegate.getWindow(0, window, 0);
        // Shifts the first-period position by the clip start and replaces the window's duration
        // with the clip duration.
        window.positionInFirstPeriodUs += this.startTimeUs;
        window.durationUs = this.durationUs;
        window.isDynamic = this.isLive;
        long position = window.defaultPositionUs;
        // A set presentation time is clamped into the clip range and then made relative to the
        // clip start. For example, 1,000,000 with start 2,000,000 and end 5,000,000 is raised to
        // 2,000,000 and becomes 0.
        if(position != -9223372036854775807L) {
            window.defaultPositionUs = Math.max(position, this.startTimeUs);
            position = this.endTimeUs;
            if(position != -9223372036854775807L) {
                window.defaultPositionUs = Math.min(window.defaultPositionUs, position);
            }

            window.defaultPositionUs -= this.startTimeUs;
        }

        // The start is converted from microseconds to milliseconds and added to both of these
        // millisecond fields, but only when they are set.
        long startMs = Util.usToMs(this.startTimeUs);
        long timeMs = window.presentationStartTimeMs;
        if(timeMs != -9223372036854775807L) {
            window.presentationStartTimeMs = timeMs + startMs;
        }

        timeMs = window.windowStartTimeMs;
        if(timeMs != -9223372036854775807L) {
            window.windowStartTimeMs = timeMs + startMs;
        }

        return window;
    }
}
