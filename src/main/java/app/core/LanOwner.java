/*
 * The media period of one progressive stream that PlaybackMediaSource creates: it keeps the stream's
 * uri, source and settings, its duration in lan (unset until known, or the given single track's
 * duration), the sample buffers of its tracks and the loader that is released with it. Its tracks
 * are the single track it was given, if any; it starts no load of its own.
 */
package app.core;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import androidx.media3.exoplayer.upstream.Loader;
import java.util.concurrent.Executor;

public final class LanOwner implements MediaPeriod, Loader.ReleaseCallback {
    /** Key shared by every period of this kind. */
    public static final Object SHARED_STATE = new Object();

    public final Uri uri;
    public final TransferCallbacks dataSource;
    public final ComponentProvider2 extractor;
    public final Provider4 drmProvider;
    public final LoadEventDispatcher drmEventDispatcher;
    public final LauncherHelper loadErrorPolicy;
    public final LoadEventDispatcher eventDispatcher;
    public final PlaybackMediaSource listener;
    public final BufferAllocator allocator;
    public final int continueLoadingCheckIntervalBytes;
    public final TrackFormat singleTrackFormat;
    public final Executor downloadExecutor;
    public final Loader loader = new Loader("ProgressiveMediaPeriod");
    public final Handler handler;
    /** The stream's duration in microseconds, -9223372036854775807L while unknown. */
    public long lan;
    public boolean prepared;
    public boolean released;
    public SampleBuffer[] sampleBuffers = new SampleBuffer[0];
    public MediaPeriodCallback callback;
    public TrackGroupArray trackGroups = new TrackGroupArray();
    private long positionUs;

    public LanOwner(Uri uri, TransferCallbacks dataSource, ComponentProvider2 extractor, Provider4 drmProvider, LoadEventDispatcher drmEventDispatcher, LauncherHelper loadErrorPolicy, LoadEventDispatcher eventDispatcher, PlaybackMediaSource listener, BufferAllocator allocator, int continueLoadingCheckIntervalBytes, TrackFormat singleTrackFormat, long singleTrackDurationUs, Executor downloadExecutor) {
        this.uri = uri;
        this.dataSource = dataSource;
        this.extractor = extractor;
        this.drmProvider = drmProvider;
        this.drmEventDispatcher = drmEventDispatcher;
        this.loadErrorPolicy = loadErrorPolicy;
        this.eventDispatcher = eventDispatcher;
        this.listener = listener;
        this.allocator = allocator;
        this.continueLoadingCheckIntervalBytes = continueLoadingCheckIntervalBytes;
        this.singleTrackFormat = singleTrackFormat;
        this.lan = singleTrackFormat != null ? singleTrackDurationUs : -9223372036854775807L;
        this.downloadExecutor = downloadExecutor;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    @Override
    public void prepare(MediaPeriodCallback callback, long positionUs) {
        this.callback = callback;
        this.positionUs = positionUs;
        if (singleTrackFormat != null) {
            trackGroups = new TrackGroupArray(new TrackGroup("0", singleTrackFormat));
        }
        prepared = true;
        callback.onPrepared(this);
    }

    @Override
    public void maybeThrowPrepareError() {
    }

    @Override
    public long selectTracks(TrackPicker[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        // No samples are read here, so every stream slot stays empty.
        for (int i = 0; i < streams.length; i++) {
            if (streams[i] != null) {
                streams[i] = null;
                streamResetFlags[i] = true;
            }
        }
        this.positionUs = positionUs;
        return positionUs;
    }

    @Override
    public TrackGroupArray getTrackGroups() {
        return trackGroups;
    }

    @Override
    public long getNextLoadPositionUs() {
        return Long.MIN_VALUE;
    }

    @Override
    public long getAdjustedSeekPositionUs(long positionUs, Dispatcher seekParameters) {
        return positionUs;
    }

    @Override
    public void reevaluateBuffer(long positionUs) {
    }

    @Override
    public long seekToUs(long positionUs) {
        this.positionUs = positionUs;
        return positionUs;
    }

    @Override
    public boolean isLoading() {
        return loader.isLoading();
    }

    @Override
    public boolean continueLoading(LoadInfo loadingInfo) {
        return false;
    }

    @Override
    public long getBufferedPositionUs() {
        return Long.MIN_VALUE;
    }

    @Override
    public long getReadPositionUs() {
        return Long.MIN_VALUE;
    }

    @Override
    public void discardBuffer(long positionUs) {
    }

    @Override
    public void onLoaderReleased() {
        released = true;
    }
}
