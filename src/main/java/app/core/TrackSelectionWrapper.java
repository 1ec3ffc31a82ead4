/*
 * Wraps a TrackPicker together with a fixed TrackGroup. Selection work is forwarded to the delegate,
 * while formats are resolved against this wrapper's own group. The delegate gives positions and
 * indices, and the wrapper turns them into TrackFormat objects from trackGroup.formats, so the
 * delegate's indices must fall inside that array. Two wrappers are equal only when both the
 * delegate and the group are equal.
 */
package app.core;

import java.util.List;

public 
final class TrackSelectionWrapper
        implements TrackPicker
{
    public final TrackPicker delegate;
    /**
     * getTrackGroup always returns this, never the delegate's own group.
     */
    public final TrackGroup trackGroup;
    public TrackSelectionWrapper(TrackPicker trackSelection, TrackGroup trackGroup) {
        this.delegate = trackSelection;
        this.trackGroup = trackGroup;
    }
    @Override
    public final void setDisabled(boolean disabled) {
        this.delegate.setDisabled(disabled);
    }
    @Override
    public final int getIndexInGroup(int i) {
        return this.delegate.getIndexInGroup(i);
    }
    @Override
    public final int getFormatIndex(int i) {
        return this.delegate.getFormatIndex(i);
    }
    @Override
    public final void disable() {
        this.delegate.disable();
    }
    @Override
    public final void reset() {
        this.delegate.reset();
    }
    @Override
    public final void enable() {
        this.delegate.enable();
    }
    @Override
    public final TrackGroup getTrackGroup() {
        return this.trackGroup;
    }

    @Override
    public final TrackFormat getSelectedFormat() {
        // The delegate's selected position is mapped to a group index, which indexes the group's
        // formats.
        return this.trackGroup.formats[this.delegate.getIndexInGroup(this.delegate.getSelectedIndex())];
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrackSelectionWrapper)) {
            return false;
        }
        TrackSelectionWrapper trackSelectionWrapper = (TrackSelectionWrapper) obj;
        if (this.delegate.equals(trackSelectionWrapper.delegate) && this.trackGroup.equals(trackSelectionWrapper.trackGroup)) {
            return true;
        }
        return false;
    }
    @Override
    public final int hashCode() {
        // Starts from 17 * 31 = 527 and combines the group and delegate hashes, the same two parts
        // that equals compares.
        return ((this.trackGroup.hashCode() + 527) * 31) + this.delegate.hashCode();
    }
    @Override
    public final boolean isBlacklisted(int i, long j) {
        return this.delegate.isBlacklisted(i, j);
    }
    @Override
    public final int indexOf(TrackFormat format) {
        // Translates in two steps: the group gives the format's position, and the delegate maps
        // that position to its own index.
        return this.delegate.getFormatIndex(this.trackGroup.indexOf(format));
    }
    @Override
    public final int evaluateQueueSize(long j, List list) {
        return this.delegate.evaluateQueueSize(j, list);
    }
    @Override
    public final TrackFormat getFormat(int i) {
        // The delegate maps selection position i to a group index; an index outside formats throws
        // ArrayIndexOutOfBoundsException.
        return this.trackGroup.formats[this.delegate.getIndexInGroup(i)];
    }

    @Override
    public final int length() {
        return this.delegate.length();
    }

    @Override
    public final int getSelectedIndex() {
        return this.delegate.getSelectedIndex();
    }

    @Override
    public final boolean isTrackExcluded(int i, long j) {
        return this.delegate.isTrackExcluded(i, j);
    }
    @Override
    public final void maybeThrowError() {
        this.delegate.maybeThrowError();
    }
    @Override
    public final void updateSelectedTrack(long j, long j2, long j3, List list, androidx.media3.exoplayer.source.chunk.MediaChunkIterator[] chunkIterators) {
        this.delegate.updateSelectedTrack(j, j2, j3, list, chunkIterators);
    }
    @Override
    public final void setPlaybackSpeed(float f) {
        this.delegate.setPlaybackSpeed(f);
    }
    @Override
    public final int getSelectionReason() {
        return this.delegate.getSelectionReason();
    }
    @Override
    public final int getType() {
        return this.delegate.getType();
    }
    @Override
    public final boolean evaluateChunks(long j, androidx.media3.exoplayer.source.chunk.Chunk pendingChunk, List list) {
        return this.delegate.evaluateChunks(j, pendingChunk, list);
    }
    @Override
    public final Object getSelectionPayload() {
        return this.delegate.getSelectionPayload();
    }
}
