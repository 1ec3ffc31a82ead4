/*
 * One audio track of a track group as a selection candidate. supportLevel (length) is 0 when the
 * renderer can't play the format, 2 when the track may join an adaptive selection (supported,
 * within the device's audio capabilities, with a known bitrate, bitrate not forced, no video
 * tracks mapped unless several adaptive selections are allowed, and the renderer's mixed MIME
 * type adaptation support matches), and 1 otherwise. conflictsWith tells whether two tracks may
 * adapt between each other: the same channel count, and the same MIME type and sample rate unless
 * the parameters allow mixing them.
 */
package app.core;

import java.util.Objects;

public final class SubmitTask extends SlotBase {
    public final TrackSelectionParams parameters;
    public final boolean withinRendererCapabilities;
    public final boolean withinAudioCapabilities;
    public final int supportLevel;

    public SubmitTask(int rendererIndex, TrackGroup trackGroup, int trackIndex, TrackSelectionParams parameters, int formatSupport,
            boolean hasMappedVideoTracks, SubmitState audioCapabilities, int mixedMimeTypeAdaptationSupport) {
        super(rendererIndex, trackGroup, trackIndex);
        this.parameters = parameters;
        this.withinRendererCapabilities = BaseRenderer2.supportsFormat(formatSupport, false);
        this.withinAudioCapabilities = audioCapabilities.test(this.item);
        int level;
        if (!this.withinRendererCapabilities) {
            level = 0;
        } else if (this.withinAudioCapabilities
                && this.item.bitrate != -1
                && !parameters.forceHighestSupportedBitrate
                && !parameters.forceLowestBitrate
                && (parameters.allowMultipleAdaptiveSelection || !hasMappedVideoTracks)
                && (formatSupport & mixedMimeTypeAdaptationSupport) != 0) {
            level = 2;
        } else {
            level = 1;
        }
        this.supportLevel = level;
    }

    @Override
    public boolean conflictsWith(SlotBase other) {
        TrackFormat format = other.item;
        return this.item.channelCount == format.channelCount
                && (this.parameters.allowAudioMixedMimeTypeAdaptiveness || Objects.equals(this.item.sampleMimeType, format.sampleMimeType))
                && (this.parameters.allowAudioMixedSampleRateAdaptiveness || this.item.sampleRate == format.sampleRate);
    }

    @Override
    public int length() {
        return this.supportLevel;
    }
}
