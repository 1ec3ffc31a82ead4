/*
 * Publishes a single-period timeline for one media item and creates LanOwner periods that load the
 * item's URI. prepareSourceInternal must run first, on a thread with a Looper and with sessionKey
 * set; it prepares the loader and publishes the initial timeline. updateSourceInfo takes a
 * position, a seek map and a live flag, and it republishes the timeline only when one of them
 * changes. releasePeriod frees a period's sample buffers and its loader registration.
 */
package app.core;

import android.net.Uri;
import android.os.Looper;
import androidx.media3.common.util.Util;

public final class PlaybackMediaSource extends BaseMediaSource {
    public Listener5 transferListener;
    /**
     * Holds the last seekMap.isSeekable() value passed to updateSourceInfo, which compares it
     * together with live.
     */
    public boolean playingAd;
    public boolean live;
    public TimelineSpec mediaItem;
    public final ByteSourceFactory allocatorFactory;
    public final SwitchCallback drmProvider;
    public final Provider4 loader;
    public final LauncherHelper extractorFactory;
    public final int continueLoadingCheckIntervalBytes;
    public final TrackFormat loadErrorPolicy;
    /**
     * True until the first updateSourceInfo; while it is set, refreshSourceInfo wraps its timeline
     * in a ClampingDecoder.
     */
    public boolean isFirstUpdate;
    /**
     * -9223372036854775807L marks the position as unset; updateSourceInfo keeps the stored value
     * when it is given this value.
     */
    public long positionUs;

    public PlaybackMediaSource(TimelineSpec mediaItem, ByteSourceFactory allocatorFactory, SwitchCallback drmProvider, Provider4 loader, LauncherHelper extractorFactory, int continueLoadingCheckIntervalBytes, TrackFormat loadErrorPolicy) {
        this.mediaItem = mediaItem;
        this.allocatorFactory = allocatorFactory;
        this.drmProvider = drmProvider;
        this.loader = loader;
        this.extractorFactory = extractorFactory;
        this.continueLoadingCheckIntervalBytes = continueLoadingCheckIntervalBytes;
        this.loadErrorPolicy = loadErrorPolicy;
        this.isFirstUpdate = true;
        this.positionUs = -9223372036854775807L;
    }

    @Override
    public final MediaPeriod createPeriod(PositionedValue periodId, BufferAllocator allocator, long startPositionUs) {
        // Every period gets its own channel, with the transfer listener from prepareSourceInternal
        // attached when one was given.
        TransferCallbacks channel = this.allocatorFactory.createSource();
        Listener5 listener5 = this.transferListener;
        if (listener5 != null) {
            channel.addListener(listener5);
        }
        PlaybackRequest target = getMediaItem().mediaItem;
        // getClass() throws NullPointerException when the media item has no localConfig, so
        // creating a period requires one.
        target.getClass();
        Object sharedState = LanOwner.SHARED_STATE;
        Uri uri = target.uri;
        Checks.checkStateNotNull(this.sessionKey);
        SwitchCallback switchCallback = this.drmProvider;
        return new LanOwner(uri, channel, (ComponentProvider2) switchCallback.target, this.loader, new LoadEventDispatcher(this.eventDispatcher.listeners, 0, periodId), this.extractorFactory, createEventDispatcher(periodId), this, allocator, this.continueLoadingCheckIntervalBytes, this.loadErrorPolicy, Util.msToUs(target.positionUs), null);
    }

    public final void updateSourceInfo(long newPositionUs, SeekIndex seekMap, boolean isLive) {
        // An unset position falls back to the stored one, so only seekability or liveness can
        // trigger a refresh: with 5000000 stored and an unset new value, 5000000 is compared to
        // itself.
        if (newPositionUs == -9223372036854775807L) {
            newPositionUs = this.positionUs;
        }
        boolean seekable = seekMap.isSeekable();
        // Only changes are republished, so identical timelines are not sent again; the first call
        // always publishes because isFirstUpdate is cleared only here.
        if (this.isFirstUpdate || this.positionUs != newPositionUs || this.playingAd != seekable || this.live != isLive) {
            this.positionUs = newPositionUs;
            this.playingAd = seekable;
            this.live = isLive;
            // Cleared before refreshSourceInfo, so timelines published from here are never wrapped
            // in ClampingDecoder; only the one from prepareSourceInternal is.
            this.isFirstUpdate = false;
            refreshSourceInfo();
        }
    }

    public final void refreshSourceInfo() {
        Object sharedKey = FixedTimeline.SHARED_KEY;
        long position = this.positionUs;
        boolean seekable = this.playingAd;
        boolean isLive = this.live;
        TimelineSpec mediaItem = getMediaItem();
        // Live settings are attached only when the source is live.
        AdPlaybackState liveSettings = isLive ? mediaItem.tracks : null;
        Clock3 timeline = new FixedTimeline(-9223372036854775807L, -9223372036854775807L, position, position, 0L, 0L, seekable, false, false, null, mediaItem, liveSettings);
        if (this.isFirstUpdate) {
            timeline = new ClampingDecoder(timeline);
        }
        refreshTimeline(timeline);
    }

    @Override
    public final synchronized TimelineSpec getMediaItem() {
        return this.mediaItem;
    }

    @Override
    public final void releaseSourceInternal() {
        // onStart is the loader's release, the counterpart of the onStop that prepareSourceInternal
        // calls after prepare; it runs here once, when the source is released.
        this.loader.onStart();
    }

    @Override
    public final void releasePeriod(MediaPeriod mediaPeriod) {
        LanOwner period = (LanOwner) mediaPeriod;
        // Sample buffers are touched only for prepared periods; each one is reset, and its session
        // handle is released once because session is cleared afterwards.
        if (period.prepared) {
            for (SampleBuffer sampleBuffer : period.sampleBuffers) {
                sampleBuffer.reset();
                Callback3 session = sampleBuffer.session;
                if (session != null) {
                    session.release(sampleBuffer.handle);
                    sampleBuffer.session = null;
                    sampleBuffer.lastItem = null;
                }
            }
        }
        period.loader.release(period);
        // Pending handler messages are dropped and the callback cleared, so queued work for this
        // period does not run after release.
        period.handler.removeCallbacksAndMessages(null);
        period.callback = null;
        period.released = true;
    }

    @Override
    public final synchronized void setMediaItem(TimelineSpec mediaItem) {
        this.mediaItem = mediaItem;
    }

    @Override
    public final void maybeThrowSourceInfoRefreshError() {
    }

    @Override
    public final void prepareSourceInternal(Listener5 listener5) {
        this.transferListener = listener5;
        // The loader is prepared with the calling thread's Looper; getClass() makes a thread
        // without one fail with NullPointerException.
        Looper myLooper = Looper.myLooper();
        myLooper.getClass();
        AudioSessionKey audioSessionKey = this.sessionKey;
        Checks.checkStateNotNull(audioSessionKey);
        Provider4 provider4 = this.loader;
        provider4.prepare(myLooper, audioSessionKey);
        // onStop follows prepare immediately, and then the initial timeline is published with the
        // position still unset and isFirstUpdate set.
        provider4.onStop();
        refreshSourceInfo();
    }
}
