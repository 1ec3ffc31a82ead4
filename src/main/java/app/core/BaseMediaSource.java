/*
 * A media source's shared part: the player's session key, the listeners of its load events, and the
 * timeline it last published. Subclasses prepare and release themselves, create and release the
 * media periods of their item, and publish each new timeline through refreshTimeline.
 */
package app.core;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseMediaSource implements Config {
    /** Set by the player before prepareSourceInternal runs. */
    public AudioSessionKey sessionKey;
    public final LoadEventDispatcher eventDispatcher = new LoadEventDispatcher(new CopyOnWriteArrayList(), 0, null);
    /** The last timeline published, null until the first. */
    public Clock3 timeline;

    public abstract MediaPeriod createPeriod(PositionedValue periodId, BufferAllocator allocator, long startPositionUs);

    @Override
    public abstract TimelineSpec getMediaItem();

    public abstract void setMediaItem(TimelineSpec mediaItem);

    public abstract void prepareSourceInternal(Listener5 transferListener);

    public abstract void maybeThrowSourceInfoRefreshError();

    public abstract void releasePeriod(MediaPeriod mediaPeriod);

    public abstract void releaseSourceInternal();

    /** A dispatcher of load events for one period, sharing this source's listeners. */
    public final LoadEventDispatcher createEventDispatcher(PositionedValue periodId) {
        return new LoadEventDispatcher(this.eventDispatcher.listeners, 0, periodId);
    }

    public final void refreshTimeline(Clock3 timeline) {
        this.timeline = timeline;
    }
}
