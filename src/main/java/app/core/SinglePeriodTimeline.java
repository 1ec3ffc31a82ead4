/*
 * A Clock3 timeline with exactly one window and one period, whatever index is passed. The period's
 * uid is always PlaceholderTimeline.PLACEHOLDER. getIndexOfPeriod matches that uid by reference
 * and returns -1 for anything else.
 */
package app.core;

public final class SinglePeriodTimeline extends Clock3 {
    public final TimelineSpec mediaItem;

    public SinglePeriodTimeline(TimelineSpec mediaItem) {
        this.mediaItem = mediaItem;
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        return (uid == PlaceholderTimeline.PLACEHOLDER) ? 0 : -1;
    }

    @Override
    public final PlaybackPosition getPeriod(
            int periodIndex, PlaybackPosition period, boolean setIds
    ) {
        Object uid;
        // With setIds the period gets id 0 and the placeholder uid; without it both are null. Its
        // duration is Long.MIN_VALUE + 1.
        if (setIds) {
            uid = PlaceholderTimeline.PLACEHOLDER;
        } else {
            uid = null;
        }
        Object id;
        if (setIds) {
            id = 0;
        } else {
            id = null;
        }
        period.setPeriod(id, uid, 0, -9223372036854775807L, 0L, AdSchedule.EMPTY, true);
        return period;
    }

    @Override
    public final int getPeriodCount() {
        return 1;
    }

    @Override
    public final int getWindowCount() {
        return 1;
    }

    @Override
    public final PlaybackState2 getWindow(
            int windowIndex, PlaybackState2 window, long defaultPositionProjectionUs
    ) {
        Object unset = PlaybackState2.UNSET;
        window.update(
                this.mediaItem,
                null,
                -9223372036854775807L,
                -9223372036854775807L,
                -9223372036854775807L,
                false,
                true,
                null,
                0L,
                -9223372036854775807L,
                0,
                0L
        );
        // Set after update, so the window is always reported as dynamic whatever update stored.
        window.isDynamic = true;
        return window;
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        return PlaceholderTimeline.PLACEHOLDER;
    }
}
