/*
 * Builds MediaLoadData for media load events and fans each event out to every registered listener.
 * Each dispatch method converts its media times with Util.usToMs and wraps the data
 * in an event object. postEvent then creates one DispatchTask per listener, carrying that
 * listener's value, and passes it with the listener's handler to Util.postOrRun. Because
 * listeners is a CopyOnWriteArrayList, each dispatch iterates a snapshot, so listeners added or
 * removed during a dispatch do not disturb it.
 */
package app.core;

import androidx.media3.common.util.Util;
import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LoadEventDispatcher {
    /**
     * Only dispatchMediaPeriodCreated uses it, and it must be non-null there.
     */
    public final PositionedValue eventListener;

    /**
     * Each element is cast to a MessageHolder that pairs a handler with a listener value.
     */
    public final CopyOnWriteArrayList listeners;

    public final int windowIndex;

    public LoadEventDispatcher(
            CopyOnWriteArrayList listeners,
            int windowIndex,
            PositionedValue eventListener) {
        this.listeners = listeners;
        this.windowIndex = windowIndex;
        this.eventListener = eventListener;
    }

    public void dispatchLoadStarted(
            Request loadEventInfo,
            int dataType,
            int trackType,
            TrackFormat trackFormat,
            int trackSelectionReason,
            Object trackSelectionData,
            long mediaStartTimeMs,
            long mediaEndTimeMs) {
        MediaLoadData mediaLoadData =
                new MediaLoadData(
                        dataType,
                        trackType,
                        trackFormat,
                        trackSelectionReason,
                        trackSelectionData,
                        Util.usToMs(mediaStartTimeMs),
                        Util.usToMs(mediaEndTimeMs));
        // The final argument, 1 here, is the only difference from the event that
        // dispatchLoadCompleted posts.
        postEvent(new LoadEvent(this, loadEventInfo, mediaLoadData, 1));
    }

    public void dispatchLoadCompleted(
            Request loadEventInfo,
            int dataType,
            int trackType,
            TrackFormat trackFormat,
            int trackSelectionReason,
            Object trackSelectionData,
            long mediaStartTimeMs,
            long mediaEndTimeMs) {
        MediaLoadData mediaLoadData =
                new MediaLoadData(
                        dataType,
                        trackType,
                        trackFormat,
                        trackSelectionReason,
                        trackSelectionData,
                        Util.usToMs(mediaStartTimeMs),
                        Util.usToMs(mediaEndTimeMs));
        postEvent(new LoadEvent(this, loadEventInfo, mediaLoadData, 0));
    }

    public void dispatchLoadCanceled(
            Request loadEventInfo,
            int dataType,
            int trackType,
            TrackFormat trackFormat,
            int trackSelectionReason,
            Object trackSelectionData,
            long mediaStartTimeMs,
            long mediaEndTimeMs,
            int failureReason) {
        MediaLoadData mediaLoadData =
                new MediaLoadData(
                        dataType,
                        trackType,
                        trackFormat,
                        trackSelectionReason,
                        trackSelectionData,
                        Util.usToMs(mediaStartTimeMs),
                        Util.usToMs(mediaEndTimeMs));
        // The failure reason is carried only by LoadCanceledEvent; the other event kinds have no
        // such field.
        postEvent(new LoadCanceledEvent(this, loadEventInfo, mediaLoadData, failureReason));
    }

    /**
     * A short form for errors without track details: trackType is -1, format and selection data
     * are null, and both media times get the same fixed value.
     */
    public void dispatchLoadError(
            Request loadEventInfo,
            int dataType,
            IOException error,
            boolean wasCanceled) {
        dispatchLoadErrorDetailed(
                loadEventInfo,
                dataType,
                /* trackType= */ -1,
                /* trackFormat= */ null,
                /* trackSelectionReason= */ 0,
                /* trackSelectionData= */ null,
                /* mediaStartTimeMs= */ -9223372036854775807L,
                /* mediaEndTimeMs= */ -9223372036854775807L,
                error,
                wasCanceled);
    }

    public void dispatchLoadErrorDetailed(
            Request loadEventInfo,
            int dataType,
            int trackType,
            TrackFormat trackFormat,
            int trackSelectionReason,
            Object trackSelectionData,
            long mediaStartTimeMs,
            long mediaEndTimeMs,
            IOException error,
            boolean wasCanceled) {
        MediaLoadData mediaLoadData =
                new MediaLoadData(
                        dataType,
                        trackType,
                        trackFormat,
                        trackSelectionReason,
                        trackSelectionData,
                        Util.usToMs(mediaStartTimeMs),
                        Util.usToMs(mediaEndTimeMs));
        postEvent(new AppIconLoader(this, loadEventInfo, mediaLoadData, error, wasCanceled));
    }

    public void dispatchMediaPeriodCreated(int trackType, long mediaStartTimeMs, long mediaEndTimeMs) {
        // The data type is fixed at 1 and the selection reason at 3, with no track format.
        MediaLoadData mediaLoadData =
                new MediaLoadData(
                        /* dataType= */ 1,
                        trackType,
                        /* trackFormat= */ null,
                        /* trackSelectionReason= */ 3,
                        /* trackSelectionData= */ null,
                        Util.usToMs(mediaStartTimeMs),
                        Util.usToMs(mediaEndTimeMs));
        PositionedValue eventListener = this.eventListener;
        // getClass() makes a null eventListener throw here, before any listener is posted to.
        eventListener.getClass();
        // The listeners are LoadErrorListeners, told of failed loads alone, so each lets this
        // event pass.
        postEvent(listener -> {
        });
    }

    public void dispatchUpstreamDiscarded(
            int trackType, TrackFormat trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaTimeUs) {
        // Only a start time is known, so the end time gets the same fixed value that
        // dispatchLoadError uses.
        MediaLoadData mediaLoadData =
                new MediaLoadData(
                        /* dataType= */ 1,
                        trackType,
                        trackFormat,
                        trackSelectionReason,
                        trackSelectionData,
                        Util.usToMs(mediaTimeUs),
                        /* mediaEndTimeMs= */ -9223372036854775807L);
        postEvent(new FlowBuilder(12, this, mediaLoadData));
    }

    public void postEvent(ValueConsumer event) {
        // Every listener receives the same event object; only the value paired with it differs per
        // task.
        for (MessageHolder listenerAndHandler : (CopyOnWriteArrayList<MessageHolder>) listeners) {
            Object value = listenerAndHandler.value;
            Util.postOrRun(
                    listenerAndHandler.handler,
                    new WorkerTask(17, event, value));
        }
    }
}
