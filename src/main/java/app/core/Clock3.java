/*
 * A playback timeline: windows that group periods, each read into a reusable PlaybackState2
 * (window) or PlaybackPosition (period). Subclasses give the counts, the lookups by index and the
 * period uids; window and period navigation with repeat and shuffle modes is built on those.
 * In a window, firstWindowIndex and periodCount hold its first and last period index.
 */
package app.core;

import android.util.Pair;

public abstract class Clock3 {

    public abstract int getWindowCount();

    public abstract PlaybackState2 getWindow(int windowIndex, PlaybackState2 window, long defaultPositionProjectionUs);

    public abstract int getPeriodCount();

    public abstract PlaybackPosition getPeriod(int periodIndex, PlaybackPosition period, boolean setIds);

    public abstract int getIndexOfPeriod(Object uid);

    public abstract Object getUidOfPeriod(int periodIndex);

    public boolean isEmpty() {
        return getWindowCount() == 0;
    }

    public int indexOf(Object uid) {
        return getIndexOfPeriod(uid);
    }

    public Object getPeriodUid(int periodIndex) {
        return getUidOfPeriod(periodIndex);
    }

    public int getFirstWindowIndex(boolean shuffleModeEnabled) {
        return isEmpty() ? -1 : 0;
    }

    public int getLastWindowIndex(boolean shuffleModeEnabled) {
        return isEmpty() ? -1 : getWindowCount() - 1;
    }

    /** Repeat mode 0 is off, 1 repeats one window and 2 repeats all. */
    public int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        if (repeatMode == 1) {
            return windowIndex;
        }
        if (windowIndex == getLastWindowIndex(shuffleModeEnabled)) {
            return repeatMode == 2 ? getFirstWindowIndex(shuffleModeEnabled) : -1;
        }
        return windowIndex + 1;
    }

    public int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        if (repeatMode == 1) {
            return windowIndex;
        }
        if (windowIndex == getFirstWindowIndex(shuffleModeEnabled)) {
            return repeatMode == 2 ? getLastWindowIndex(shuffleModeEnabled) : -1;
        }
        return windowIndex - 1;
    }

    public PlaybackState2 getWindow(int windowIndex, PlaybackState2 window) {
        return getWindow(windowIndex, window, 0L);
    }

    public PlaybackPosition getPeriod(int periodIndex, PlaybackPosition period) {
        return getPeriod(periodIndex, period, false);
    }

    public PlaybackPosition getPeriodByUid(Object periodUid, PlaybackPosition period) {
        return getPeriod(getIndexOfPeriod(periodUid), period, true);
    }

    /** Index of the period after periodIndex, moving into the next window at a window's end. */
    public int getNextPeriodIndex(int periodIndex, PlaybackPosition period, PlaybackState2 window, int repeatMode, boolean shuffleModeEnabled) {
        int windowIndex = getPeriod(periodIndex, period).windowIndex;
        if (getWindow(windowIndex, window).periodCount != periodIndex) {
            return periodIndex + 1;
        }
        int nextWindowIndex = getNextWindowIndex(windowIndex, repeatMode, shuffleModeEnabled);
        if (nextWindowIndex == -1) {
            return -1;
        }
        return getWindow(nextWindowIndex, window).firstWindowIndex;
    }

    public boolean isLastPeriod(int periodIndex, PlaybackPosition period, PlaybackState2 window, int repeatMode, boolean shuffleModeEnabled) {
        return getNextPeriodIndex(periodIndex, period, window, repeatMode, shuffleModeEnabled) == -1;
    }

    /**
     * The period uid and the position in it for a window position; a time of
     * -9223372036854775807L takes the window's default position, projected by
     * defaultPositionProjectionUs. Null when that default position is unset.
     */
    public Pair getPeriodPositionUs(PlaybackState2 window, PlaybackPosition period, int windowIndex, long windowPositionUs, long defaultPositionProjectionUs) {
        getWindow(windowIndex, window, defaultPositionProjectionUs);
        if (windowPositionUs == -9223372036854775807L) {
            windowPositionUs = window.defaultPositionUs;
            if (windowPositionUs == -9223372036854775807L) {
                return null;
            }
        }
        int periodIndex = window.firstWindowIndex;
        getPeriod(periodIndex, period);
        while (periodIndex < window.periodCount && period.positionInWindowUs != windowPositionUs && getPeriod(periodIndex + 1, period).positionInWindowUs <= windowPositionUs) {
            periodIndex++;
        }
        getPeriod(periodIndex, period, true);
        long periodPositionUs = windowPositionUs - period.positionInWindowUs;
        if (period.durationUs != -9223372036854775807L) {
            periodPositionUs = Math.min(periodPositionUs, period.durationUs - 1);
        }
        return Pair.create(period.periodUid, Math.max(0L, periodPositionUs));
    }

    public Pair getPeriodPositionUs(PlaybackState2 window, PlaybackPosition period, int windowIndex, long windowPositionUs) {
        return getPeriodPositionUs(window, period, windowIndex, windowPositionUs, 0L);
    }
}
