/*
 * A timeline of one window over one period, both of fixed length: what a single progressive
 * stream plays. The period's uid is SHARED_KEY. For a dynamic window whose position may be
 * projected, the default position moves by the projection and is unset once it passes the
 * window's end.
 */
package app.core;

public final class FixedTimeline extends Clock3 {
    /**
     * The one period's uid. getIndexOfPeriod matches only this object, so any other uid, null
     * included, gives -1.
     */
    public static final Object SHARED_KEY = new Object();

    public final long presentationStartTimeMs;
    public final long windowStartTimeMs;
    public final long periodDurationUs;
    public final long windowDurationUs;
    /**
     * Offset of the window's start inside the period. getPeriod passes it negated.
     */
    public final long windowPositionInPeriodUs;
    public final long windowDefaultStartPositionUs;
    public final boolean isSeekable;
    public final boolean isDynamic;
    /**
     * When set, getWindow ignores any requested projection even for a dynamic window.
     */
    public final boolean suppressPositionProjection;
    public final Object manifest;
    public final TimelineSpec mediaItem;
    public final AdPlaybackState liveConfiguration;

    public FixedTimeline(long presentationStartTimeMs, long windowStartTimeMs, long periodDurationUs, long windowDurationUs,
            long windowPositionInPeriodUs, long windowDefaultStartPositionUs, boolean isSeekable, boolean isDynamic,
            boolean suppressPositionProjection, Object manifest, TimelineSpec mediaItem, AdPlaybackState liveConfiguration) {
        this.presentationStartTimeMs = presentationStartTimeMs;
        this.windowStartTimeMs = windowStartTimeMs;
        this.periodDurationUs = periodDurationUs;
        this.windowDurationUs = windowDurationUs;
        this.windowPositionInPeriodUs = windowPositionInPeriodUs;
        this.windowDefaultStartPositionUs = windowDefaultStartPositionUs;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        this.suppressPositionProjection = suppressPositionProjection;
        this.manifest = manifest;
        this.mediaItem = mediaItem;
        this.liveConfiguration = liveConfiguration;
    }

    @Override
    public final int getWindowCount() {
        return 1;
    }

    @Override
    public final PlaybackState2 getWindow(int windowIndex, PlaybackState2 window, long defaultPositionProjectionUs) {
        long defaultPositionUs = this.windowDefaultStartPositionUs;
        // Projection applies only to a dynamic window with suppression off and a nonzero
        // projection. Otherwise the stored default start position is used as is.
        if (this.isDynamic && !this.suppressPositionProjection && defaultPositionProjectionUs != 0L) {
            // With no known window duration there is nothing to bound the projected position
            // against, so the default position becomes unset.
            if (this.windowDurationUs == -9223372036854775807L) {
                defaultPositionUs = -9223372036854775807L;
            } else {
                // With a default of 5_000_000, a projection of 3_000_000 and a duration of
                // 10_000_000, the result is 8_000_000. A projection of 6_000_000 gives 11_000_000,
                // which passes the end and becomes unset.
                defaultPositionUs += defaultPositionProjectionUs;
                if (defaultPositionUs > this.windowDurationUs) {
                    defaultPositionUs = -9223372036854775807L;
                }
            }
        }
        window.update(this.mediaItem, this.manifest, this.presentationStartTimeMs, this.windowStartTimeMs,
                -9223372036854775807L, this.isSeekable, this.isDynamic, this.liveConfiguration, defaultPositionUs,
                this.windowDurationUs, 0, this.windowPositionInPeriodUs);
        return window;
    }

    @Override
    public final int getPeriodCount() {
        return 1;
    }

    @Override
    public final PlaybackPosition getPeriod(int periodIndex, PlaybackPosition period, boolean setIds) {
        // The shared uid is attached only when the caller asks for ids; otherwise the period
        // carries null.
        Object uid = setIds ? SHARED_KEY : null;
        // The window's offset is passed negated: a window that starts 2_000_000 us into the period
        // gives -2_000_000.
        period.setPeriod(null, uid, 0, this.periodDurationUs, -this.windowPositionInPeriodUs, AdSchedule.EMPTY, false);
        return period;
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        return SHARED_KEY.equals(uid) ? 0 : -1;
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        // There is only one period, so the index is not looked at.
        return SHARED_KEY;
    }
}
