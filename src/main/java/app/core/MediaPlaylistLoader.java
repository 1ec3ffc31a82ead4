/*
 * Loads and refreshes one media playlist for a PlaylistTracker and reports each load's outcome to
 * the tracker's event dispatcher and listeners. A load runs scheduleLoad, then startPlaylistLoad,
 * then media3's Loader. Its callbacks pass a parsed result to processNewSnapshot or decide
 * on retries in onFailure. processNewSnapshot merges the new playlist with the previous snapshot
 * and updates the tracker's primary snapshot when this URI is primary. It also sets
 * earliestNextLoadTime and schedules the next refresh while the playlist has no end tag. All times
 * come from SystemClock.elapsedRealtime, so they are milliseconds since boot.
 */
package app.core;

import android.net.Uri;
import android.os.SystemClock;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.upstream.Loader;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MediaPlaylistLoader implements TransferListener {
    public final TransferCallbacks allocator;
    /**
     * When true, refreshes continue after each snapshot even if this URI is not the tracker's
     * primary one.
     */
    public boolean isPrimaryRequested;
    /**
     * Elapsed-realtime ms until which this playlist counts as excluded; scheduleLoad resets it to
     * 0.
     */
    public long blacklistEndTime;
    public MediaPlaylist playlistSnapshot;
    public IOException loadError;
    /**
     * Time of the last snapshot that changed content; the stale-playlist check measures against
     * this, not against lastSnapshotTime.
     */
    public long lastLoadTime;
    /**
     * Loads are deferred until this time; processNewSnapshot sets it, and onFailure resets it to
     * now so a reload can start at once.
     */
    public long earliestNextLoadTime;
    public long lastSnapshotTime;
    /**
     * Set while a delayed load is posted, so further scheduleLoad calls do nothing.
     */
    public boolean loadPending;
    public final Loader loader;
    public final Uri playlistUri;
    public final PlaylistTracker tracker;

    public MediaPlaylistLoader(PlaylistTracker tracker, Uri uri) {
        this.tracker = tracker;
        this.playlistUri = uri;
        this.loader = new Loader("DefaultHlsPlaylistTracker:MediaPlaylist");
        // Every load of this loader uses this one data source, created from the tracker's factory.
        this.allocator = ((ByteSourceFactory) tracker.dataSourceFactory.factory).createSource();
    }

    /**
     * Excludes the playlist for the given time. If it is the primary playlist, the first variant that
     * is not excluded becomes primary and is loaded. Returns true if no such variant was found.
     */
    public static boolean blacklistPlaylist(MediaPlaylistLoader playlistLoader, long durationMs) {
        // The exclusion is stamped first, so the loop below skips this loader itself while its
        // window is open.
        playlistLoader.blacklistEndTime = SystemClock.elapsedRealtime() + durationMs;
        Uri playlistUri = playlistLoader.playlistUri;
        PlaylistTracker tracker = playlistLoader.tracker;
        // Only the primary playlist triggers a switch; excluding any other playlist returns false
        // with no other effect.
        if (playlistUri.equals(tracker.primaryUri)) {
            List variants = tracker.masterPlaylist.variants;
            int size = variants.size();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Variants are tried in master-playlist order, and the first one whose exclusion
            // window has passed wins.
            for (int i = 0; i < size; i++) {
                MediaPlaylistLoader candidate =
                        (MediaPlaylistLoader) tracker.playlistBundles.get(((Variant) variants.get(i)).url);
                if (elapsedRealtime > candidate.blacklistEndTime) {
                    // tracker.primaryUri is assigned inside the argument, before resolveRequestUri
                    // runs, so the URI is resolved for the new primary.
                    candidate.scheduleLoad(tracker.resolveRequestUri(tracker.primaryUri = candidate.playlistUri));
                    return false;
                }
            }
            // Every variant is still excluded, so the caller is told that no fallback exists.
            return true;
        }
        return false;
    }

    @Override
    public final void onFinish(ResourceHandle loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
        ParsingResource resource = (ParsingResource) loadable;
        Uri requestUri = resource.dataSource.lastOpenedUri;
        Request request = new Request(loadDurationMs);
        PlaylistTracker tracker = this.tracker;
        tracker.loadErrorPolicy.getClass();
        tracker.eventDispatcher.dispatchLoadStarted(request, 4, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
    }

    @Override
    public final void onProgress(ResourceHandle loadable, long elapsedRealtimeMs, long loadDurationMs, int eventCode) {
        ParsingResource resource = (ParsingResource) loadable;
        Request request;
        // Event code 0 builds the Request from the DataSpec, other codes from the load duration,
        // and the code is forwarded to dispatchLoadCanceled.
        if (eventCode == 0) {
            request = new Request(resource.dataSpec);
        } else {
            Uri requestUri = resource.dataSource.lastOpenedUri;
            request = new Request(loadDurationMs);
        }
        this.tracker.eventDispatcher.dispatchLoadCanceled(request, resource.type, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L, eventCode);
    }

    @Override
    public final void onStart(ResourceHandle loadable, long elapsedRealtimeMs, long loadDurationMs) {
        ParsingResource resource = (ParsingResource) loadable;
        // The parsed result must be a MediaPlaylist; any other Playlist type is stored in
        // loadError as malformed content and dispatched as an error.
        Playlist playlist = (Playlist) resource.result;
        Uri requestUri = resource.dataSource.lastOpenedUri;
        Request request = new Request(loadDurationMs);
        boolean isMediaPlaylist = playlist instanceof MediaPlaylist;
        PlaylistTracker tracker = this.tracker;
        if (isMediaPlaylist) {
            // The snapshot is merged and listeners are notified before the completion event goes
            // out.
            processNewSnapshot((MediaPlaylist) playlist, request);
            tracker.eventDispatcher.dispatchLoadCompleted(request, 4, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
        } else {
            this.loadError = MalformedContentException.wrap("Loaded playlist has unexpected type.", null);
            MalformedContentException malformedContentException = (MalformedContentException) this.loadError;
            tracker.eventDispatcher.dispatchLoadError(request, 4, malformedContentException, true);
        }
        tracker.loadErrorPolicy.getClass();
    }

    @Override
    public final Loader.LoadErrorAction onFailure(ResourceHandle loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        Loader.LoadErrorAction wavChunkHeader;
        ParsingResource resource = (ParsingResource) loadable;
        int type = resource.type;
        Uri requestUri = resource.dataSource.lastOpenedUri;
        Request request = new Request(loadDurationMs);
        // A request carrying _HLS_msn is a blocking reload built by buildRequestUri; such requests
        // and ReloadRequiredException get the special handling below.
        boolean isBlockingRequest = requestUri.getQueryParameter("_HLS_msn") != null;
        boolean isReloadRequired = error instanceof ReloadRequiredException;
        PlaylistTracker tracker = this.tracker;
        if (isBlockingRequest || isReloadRequired) {
            // Errors that are not HTTP responses map to Integer.MAX_VALUE, so they never match 400
            // or 503.
            int responseCode = error instanceof HttpResponseException ? ((HttpResponseException) error).responseCode : Integer.MAX_VALUE;
            // Here the delivery directives are dropped: earliestNextLoadTime becomes now and
            // requestReload(false) schedules the plain playlistUri; the error is dispatched and
            // this load is not retried.
            if (isReloadRequired || responseCode == 400 || responseCode == 503) {
                this.earliestNextLoadTime = SystemClock.elapsedRealtime();
                requestReload(false);
                LoadEventDispatcher loadEventDispatcher = tracker.eventDispatcher;
                int sdkInt = Util.SDK_INT;
                loadEventDispatcher.dispatchLoadError(request, type, error, true);
                return Loader.DONT_RETRY;
            }
        }
        // Each listener gets the error count and the error. If any listener returns false, the
        // policy's retry delay decides: a real delay retries after that many ms, while a delay
        // equal to the compared constant gives FATAL_NO_RETRY. If every listener accepts, no retry
        // is made.
        ValueBox valueBox = new ValueBox(errorCount, 6, error);
        boolean anyListenerRejected = false;
        for (PlaylistEventListener listener : (CopyOnWriteArrayList<PlaylistEventListener>) tracker.listeners) {
            anyListenerRejected |= !listener.onPlaylistError(this.playlistUri, valueBox, false);
        }
        LauncherHelper launcherHelper = tracker.loadErrorPolicy;
        if (anyListenerRejected) {
            launcherHelper.getClass();
            long retryDelayMs = LauncherHelper.retryDelayMs(valueBox);
            if (retryDelayMs != -9223372036854775807L) {
                wavChunkHeader = Loader.createRetryAction(false, retryDelayMs);
            } else {
                wavChunkHeader = Loader.DONT_RETRY_FATAL;
            }
        } else {
            wavChunkHeader = Loader.DONT_RETRY;
        }
        boolean isRetry = wavChunkHeader.isRetry();
        // The last argument is true exactly when no retry follows.
        tracker.eventDispatcher.dispatchLoadError(request, type, error, !isRetry);
        if (!isRetry) {
            launcherHelper.getClass();
        }
        return wavChunkHeader;
    }

    public final void processNewSnapshot(MediaPlaylist loadedPlaylist, Request request) {
        MediaPlaylist newSnapshot;
        MediaPlaylist oldSnapshot = this.playlistSnapshot;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        this.lastSnapshotTime = elapsedRealtime;
        PlaylistTracker tracker = this.tracker;
        CopyOnWriteArrayList listeners = tracker.listeners;
        boolean isNewer;
        // Order of tests: a first snapshot is always newer; otherwise a higher media sequence
        // wins, then more segments, then more trailing parts, then gaining an end tag with equal
        // parts. Example: old sequence 10 with 5 segments against new sequence 10 with 6 segments
        // is newer.
        if (oldSnapshot == null) {
            loadedPlaylist.getClass();
            isNewer = true;
        } else if (loadedPlaylist.mediaSequence > oldSnapshot.mediaSequence) {
            isNewer = true;
        } else if (loadedPlaylist.mediaSequence < oldSnapshot.mediaSequence) {
            isNewer = false;
        } else {
            int segmentCountDifference = loadedPlaylist.segments.size() - oldSnapshot.segments.size();
            if (segmentCountDifference != 0) {
                isNewer = segmentCountDifference > 0;
            } else {
                int partCount = loadedPlaylist.trailingParts.size();
                int oldPartCount = oldSnapshot.trailingParts.size();
                isNewer = partCount > oldPartCount
                        || partCount == oldPartCount && loadedPlaylist.hasEndTag && !oldSnapshot.hasEndTag;
            }
        }
        List segments = loadedPlaylist.segments;
        long mediaSequence = loadedPlaylist.mediaSequence;
        // An older or equal playlist keeps the old snapshot object, unless it has just gained its
        // end tag, in which case a copy with hasEndTag set is built.
        if (!isNewer) {
            if (loadedPlaylist.hasEndTag) {
                if (oldSnapshot.hasEndTag) {
                    newSnapshot = oldSnapshot;
                } else {
                    // Same content, but the playlist has ended since the last snapshot.
                    newSnapshot = new MediaPlaylist(oldSnapshot.playlistType, oldSnapshot.baseUri, oldSnapshot.tags,
                            oldSnapshot.startOffsetUs, oldSnapshot.preciseStart, oldSnapshot.startTimeUs,
                            oldSnapshot.hasDiscontinuitySequence, oldSnapshot.discontinuitySequence,
                            oldSnapshot.mediaSequence, oldSnapshot.version, oldSnapshot.targetDurationUs,
                            oldSnapshot.partTargetDurationUs, oldSnapshot.hasIndependentSegments, true,
                            oldSnapshot.hasProgramDateTime, oldSnapshot.protectionSchemes, oldSnapshot.segments,
                            oldSnapshot.trailingParts, oldSnapshot.serverControl, oldSnapshot.renditionReports,
                            oldSnapshot.interstitials);
                }
            } else {
                newSnapshot = oldSnapshot;
            }
        } else {
            long startTimeUs;
            // Start time comes from program date time when present. Otherwise it starts as the
            // primary snapshot's start, or 0 if there is none, and is refined from the old
            // snapshot.
            if (loadedPlaylist.hasProgramDateTime) {
                startTimeUs = loadedPlaylist.startTimeUs;
            } else {
                MediaPlaylist primarySnapshot = tracker.primarySnapshot;
                if (primarySnapshot != null) {
                    startTimeUs = primarySnapshot.startTimeUs;
                } else {
                    startTimeUs = 0L;
                }
                if (oldSnapshot != null) {
                    long oldStartTimeUs = oldSnapshot.startTimeUs;
                    long oldMediaSequence = oldSnapshot.mediaSequence;
                    List oldSegments = oldSnapshot.segments;
                    int size = oldSegments.size();
                    // A newer playlist has a media sequence at least the old one, so this index is
                    // never negative. Example: old sequence 10 with 5 segments. New sequence 12
                    // gives index 2, so start = old start + old segment 2's relative start. New
                    // sequence 15 equals the size, so start = old start + old duration. New
                    // sequence 16 keeps the inherited value.
                    int segmentIndex = (int) (mediaSequence - oldMediaSequence);
                    MediaSegment firstOverlappingSegment = segmentIndex < oldSegments.size() ? (MediaSegment) oldSegments.get(segmentIndex) : null;
                    if (firstOverlappingSegment != null) {
                        startTimeUs = oldStartTimeUs + firstOverlappingSegment.relativeStartTimeUs;
                    } else if (size == mediaSequence - oldMediaSequence) {
                        startTimeUs = oldStartTimeUs + oldSnapshot.durationUs;
                    }
                }
            }
            int discontinuitySequence;
            if (loadedPlaylist.hasDiscontinuitySequence) {
                discontinuitySequence = loadedPlaylist.discontinuitySequence;
            } else {
                MediaPlaylist primarySnapshot = tracker.primarySnapshot;
                discontinuitySequence = primarySnapshot != null ? primarySnapshot.discontinuitySequence : 0;
                if (oldSnapshot != null) {
                    int segmentIndex = (int) (mediaSequence - oldSnapshot.mediaSequence);
                    List oldSegments = oldSnapshot.segments;
                    MediaSegment firstOverlappingSegment = segmentIndex < oldSegments.size() ? (MediaSegment) oldSegments.get(segmentIndex) : null;
                    if (firstOverlappingSegment != null) {
                        // Example: old discontinuity sequence 3, overlapping old segment relative
                        // 1, new first segment relative 0 gives 3 + 1 - 0 = 4.
                        discontinuitySequence = oldSnapshot.discontinuitySequence
                                + firstOverlappingSegment.relativeDiscontinuitySequence
                                - ((MediaSegment) segments.get(0)).relativeDiscontinuitySequence;
                    }
                }
            }
            // The rebuilt snapshot always marks hasDiscontinuitySequence true, because a value has
            // now been derived.
            newSnapshot = new MediaPlaylist(loadedPlaylist.playlistType, loadedPlaylist.baseUri, loadedPlaylist.tags,
                    loadedPlaylist.startOffsetUs, loadedPlaylist.preciseStart, startTimeUs, true, discontinuitySequence,
                    loadedPlaylist.mediaSequence, loadedPlaylist.version, loadedPlaylist.targetDurationUs,
                    loadedPlaylist.partTargetDurationUs, loadedPlaylist.hasIndependentSegments, loadedPlaylist.hasEndTag,
                    loadedPlaylist.hasProgramDateTime, loadedPlaylist.protectionSchemes, segments,
                    loadedPlaylist.trailingParts, loadedPlaylist.serverControl, loadedPlaylist.renditionReports,
                    loadedPlaylist.interstitials);
        }
        this.playlistSnapshot = newSnapshot;
        Uri uri = this.playlistUri;
        // Identity comparison: only a newly built snapshot counts as a change, which clears
        // loadError and updates lastLoadTime.
        if (newSnapshot != oldSnapshot) {
            this.loadError = null;
            this.lastLoadTime = elapsedRealtime;
            if (uri.equals(tracker.primaryUri)) {
                // The first primary snapshot fixes tracker.isLive and initialStartTimeUs; later
                // ones only replace primarySnapshot and notify the primary listener.
                if (tracker.primarySnapshot == null) {
                    tracker.isLive = !newSnapshot.hasEndTag;
                    tracker.initialStartTimeUs = newSnapshot.startTimeUs;
                }
                tracker.primarySnapshot = newSnapshot;
                tracker.primaryPlaylistListener.onPrimaryPlaylistRefreshed(newSnapshot);
            }
            for (PlaylistEventListener listener : (CopyOnWriteArrayList<PlaylistEventListener>) listeners) {
                listener.onPlaylistChanged();
            }
        } else if (!newSnapshot.hasEndTag) {
            long loadedEndSequence = mediaSequence + loadedPlaylist.segments.size();
            MediaPlaylist currentSnapshot = this.playlistSnapshot;
            PlaylistRefreshException playlistError;
            boolean forceRetry;
            // Example: a loaded sequence 5 with 3 segments ends at 8, below the current sequence
            // 10, so an error is raised with forceRetry set.
            if (loadedEndSequence < currentSnapshot.mediaSequence) {
                // The server sent a playlist that is behind the current one.
                playlistError = new PlaylistRefreshException();
                forceRetry = true;
            } else {
                // The playlist has not changed for too long.
                if (elapsedRealtime - this.lastLoadTime > Util.usToMs(currentSnapshot.targetDurationUs) * 3.5d) {
                    playlistError = new PlaylistRefreshException();
                } else {
                    playlistError = null;
                }
                forceRetry = false;
            }
            if (playlistError != null) {
                this.loadError = playlistError;
                ValueBox errorInfo = new ValueBox(1, 6, playlistError);
                for (PlaylistEventListener listener : (CopyOnWriteArrayList<PlaylistEventListener>) listeners) {
                    listener.onPlaylistError(uri, errorInfo, forceRetry);
                }
            }
        }
        MediaPlaylist currentSnapshot = this.playlistSnapshot;
        ServerControl serverControl = currentSnapshot.serverControl;
        long targetDurationUs = currentSnapshot.targetDurationUs;
        // The wait before the next load is 0 when serverControl.isRepeating is set, half the
        // target duration if nothing changed, and the full target otherwise, minus the time this
        // load took. Example: 6 s target, changed content, 200 ms load gives now + 5800 ms.
        this.earliestNextLoadTime = Util.usToMs(!serverControl.isRepeating
                ? currentSnapshot == oldSnapshot ? targetDurationUs / 2L : targetDurationUs
                : 0L) + elapsedRealtime - request.loadDurationMs;
        // Refreshes continue only for a playlist without an end tag that is primary or was
        // requested as primary.
        if (!this.playlistSnapshot.hasEndTag && (uri.equals(tracker.primaryUri) || this.isPrimaryRequested)) {
            scheduleLoad(buildRequestUri());
        }
    }

    public final Uri buildRequestUri() {
        MediaPlaylist snapshot = this.playlistSnapshot;
        Uri uri = this.playlistUri;
        if (snapshot != null) {
            ServerControl serverControl = snapshot.serverControl;
            // Query parameters are added only when startMillis is set or isRepeating is true;
            // otherwise, as before any snapshot exists, the bare playlistUri is returned.
            if (serverControl.startMillis != -9223372036854775807L || serverControl.isRepeating) {
                Uri.Builder builder = uri.buildUpon();
                MediaPlaylist current = this.playlistSnapshot;
                if (current.serverControl.isRepeating) {
                    // _HLS_msn asks for the segment after the last one: sequence 100 with 6
                    // segments gives 106.
                    builder.appendQueryParameter("_HLS_msn", String.valueOf(current.mediaSequence + current.segments.size()));
                    MediaPlaylist partSnapshot = this.playlistSnapshot;
                    if (partSnapshot.partTargetDurationUs != -9223372036854775807L) {
                        List list = partSnapshot.trailingParts;
                        int size = list.size();
                        boolean lastPartIsPreload = !list.isEmpty() && ((Part) MediaUtil.lastElement(list)).isPreload;
                        // A trailing preload part is not counted: 3 parts with the last one
                        // preload gives 2.
                        builder.appendQueryParameter("_HLS_part", String.valueOf(lastPartIsPreload ? size - 1 : size));
                    }
                }
                ServerControl skipControl = this.playlistSnapshot.serverControl;
                if (skipControl.startMillis != -9223372036854775807L) {
                    // _HLS_skip is "v2" when isActive is set, and "YES" otherwise.
                    builder.appendQueryParameter("_HLS_skip", skipControl.isActive ? "v2" : "YES");
                }
                return builder.build();
            }
        }
        return uri;
    }

    public final void requestReload(boolean z) {
        // true requests the URI with delivery query parameters; false requests the plain
        // playlistUri.
        scheduleLoad(z ? buildRequestUri() : this.playlistUri);
    }

    public final void scheduleLoad(Uri uri) {
        // Exclusion is cleared on every call, even when the method returns early.
        this.blacklistEndTime = 0L;
        // Only one load runs or waits at a time; requests made while pending, loading or after a
        // fatal error are dropped.
        if (this.loadPending) {
            return;
        }
        Loader loadable = this.loader;
        if (loadable.isLoading()) {
            return;
        }
        if (loadable.hasFatalError()) {
            return;
        }
        long realtimeMsSinceBoot = SystemClock.elapsedRealtime();
        long earliestLoadTime = this.earliestNextLoadTime;
        if (realtimeMsSinceBoot >= earliestLoadTime) {
            startPlaylistLoad(uri);
        } else {
            this.loadPending = true;
            // Example: at 4200 ms with the earliest time at 5000 ms, the load is posted on the
            // tracker's refresh handler with an 800 ms delay.
            this.tracker.playlistRefreshHandler.postDelayed(new DeferredTask5(21, this, uri), earliestLoadTime - realtimeMsSinceBoot);
        }
    }

    public final void startPlaylistLoad(Uri uri) {
        PlaylistTracker tracker = this.tracker;
        // The parser gets the master playlist and the current snapshot, which is null on the first
        // load.
        PlaylistParser parser = tracker.parserFactory.createParser(tracker.masterPlaylist, this.playlistSnapshot);
        Map map = Collections.EMPTY_MAP;
        Checks.checkNotNull("The uri must be set.", uri);
        DataSpec dataSpec = new DataSpec(uri, 1, null, map, 0L, -1L, null, 1);
        ParsingResource resource = new ParsingResource(this.allocator, dataSpec, 4, parser);
        // The retry count for the resource type comes from the policy and goes to startLoading,
        // with this loader as the callback.
        int minRetryCount = tracker.loadErrorPolicy.getMinRetryCount(resource.type);
        this.loader.startLoading(resource, this, minRetryCount);
    }
}
