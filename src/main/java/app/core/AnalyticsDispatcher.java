/*
 * Hands a player's analytics events to its listeners: each event goes with its time (the elapsed
 * realtime and the media period it concerns) and its event flag. The period tracker keeps the
 * period being read.
 */
package app.core;

import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;

public final class AnalyticsDispatcher {
    public final PeriodTracker periodTracker = new PeriodTracker();
    public final CopyOnWriteArrayList<Mapper> listeners = new CopyOnWriteArrayList<>();

    /** The media periods the player is playing and reading. */
    public static final class PeriodTracker {
        public Object playingPeriodId;
        public Object readingPeriodId;
    }

    public final Message2 eventTimeFor(PositionedValue periodId) {
        return new Message2(SystemClock.elapsedRealtime(), periodId);
    }

    public final void sendEvent(Message2 eventTime, int eventFlag, Object event) {
        for (Mapper listener : this.listeners) {
            listener.map(new Object[]{eventTime, eventFlag, event});
        }
    }
}
