/*
 * Hands a player's analytics events to its listeners: each event goes with its time (the elapsed
 * realtime and the media period it concerns) and its event flag. The period tracker keeps the
 * period being read. queueHolder tracks the player's media period queue (the queue, the playing
 * and reading periods and the current one), and timelineSource is the period scratch it is
 * matched against. The media source events of a period (a load error, a changed downstream format,
 * discarded upstream data) go out as events 1003, 1004 and 1005.
 */
package app.core;

import android.os.SystemClock;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AnalyticsDispatcher {
    public final PeriodTracker periodTracker = new PeriodTracker();
    public final CopyOnWriteArrayList<Mapper> listeners = new CopyOnWriteArrayList<>();
    public Object queueHolder;
    public MarkerInterface2 timelineSource;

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

    /** The time of an event about the period the player is playing. */
    public final Message2 nextId() {
        return eventTimeFor((PositionedValue) this.periodTracker.playingPeriodId);
    }

    public final Message2 resolve(PositionedValue periodId) {
        return eventTimeFor(periodId);
    }

    public final void dispatch(Message2 eventTime, int eventFlag, Object event) {
        sendEvent(eventTime, eventFlag, event);
    }

    public final void send(Message2 eventTime, int eventFlag, Object event) {
        sendEvent(eventTime, eventFlag, event);
    }

    /** A load of the period failed with error (or was canceled). */
    public final void onComplete(Integer windowIndex, PositionedValue periodId, Request loadEventInfo, MediaLoadData data,
            IOException error, boolean wasCanceled) {
        sendEvent(eventTimeFor(periodId), 1003, new Object[]{windowIndex, loadEventInfo, data, error, wasCanceled});
    }

    /** The format of the data the period hands downstream changed. */
    public final void onDataChanged(int windowIndex, PositionedValue periodId, MediaLoadData data) {
        sendEvent(eventTimeFor(periodId), 1004, new Object[]{windowIndex, data});
    }

    /** Data the period had loaded upstream was discarded. */
    public final void onDataDiscarded(Integer windowIndex, PositionedValue periodId, MediaLoadData data) {
        sendEvent(eventTimeFor(periodId), 1005, new Object[]{windowIndex, data});
    }
}
