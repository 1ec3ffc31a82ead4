/*
 * The player's playback thread side: the looper of its playback thread, the handler that carries
 * messages to it, and whether it has been released. A message holder is posted to it as what 14
 * while it is live; TaskRunnable3 delivers a holder's message on another thread and keeps nothing
 * of it. It also finds where a removed period's playback goes on in a new timeline.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public final class PlayerInternal {
    public boolean released;
    public final Looper playbackThread;
    /** The handler of the playback thread; internalHandler and handler are the same one. */
    public final MessagePool handler;
    public final MessagePool internalHandler;

    public PlayerInternal(Looper playbackThread) {
        this.playbackThread = playbackThread;
        this.handler = new MessagePool(new Handler(playbackThread));
        this.internalHandler = this.handler;
    }

    /**
     * The window index, in newTimeline, of the first period after oldPeriodUid in oldTimeline (by
     * the repeat and shuffle modes) that newTimeline still holds, or -1 when none does.
     */
    public static int resolveSubsequentPeriod(PlaybackState2 window, PlaybackPosition period, int repeatMode, boolean shuffleModeEnabled,
            Object oldPeriodUid, Clock3 oldTimeline, Clock3 newTimeline) {
        int oldPeriodIndex = oldTimeline.getIndexOfPeriod(oldPeriodUid);
        int newPeriodIndex = -1;
        int maxIterations = oldTimeline.getPeriodCount();
        for (int i = 0; i < maxIterations && newPeriodIndex == -1; i++) {
            oldPeriodIndex = oldTimeline.getNextPeriodIndex(oldPeriodIndex, period, window, repeatMode, shuffleModeEnabled);
            if (oldPeriodIndex == -1) {
                break;
            }
            newPeriodIndex = newTimeline.getIndexOfPeriod(oldTimeline.getUidOfPeriod(oldPeriodIndex));
        }
        return newPeriodIndex == -1 ? -1 : newTimeline.getPeriod(newPeriodIndex, period).windowIndex;
    }
}
