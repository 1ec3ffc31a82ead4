/*
 * A selection of tracks from one TrackGroup during playback: which of them are chosen, which is
 * playing now and why, and how the choice moves as buffered media and speed change.
 */
package app.core;

import androidx.media3.exoplayer.source.chunk.Chunk;
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator;

import java.util.List;

public interface TrackPicker {
    void setDisabled(boolean disabled);

    int getIndexInGroup(int index);

    int getFormatIndex(int index);

    void disable();

    void reset();

    void enable();

    TrackGroup getTrackGroup();

    TrackFormat getSelectedFormat();

    boolean isBlacklisted(int index, long nowMs);

    int indexOf(TrackFormat format);

    int evaluateQueueSize(long playbackPositionUs, List queue);

    TrackFormat getFormat(int index);

    int length();

    int getSelectedIndex();

    boolean isTrackExcluded(int index, long nowMs);

    void maybeThrowError();

    void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, List queue, MediaChunkIterator[] chunkIterators);

    void setPlaybackSpeed(float speed);

    int getSelectionReason();

    int getType();

    boolean evaluateChunks(long playbackPositionUs, Chunk loadingChunk, List queue);

    Object getSelectionPayload();
}
