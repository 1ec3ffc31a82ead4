/*
 * Whether an audio format is within the device's audio capabilities: on a TV every format is,
 * elsewhere a format of more than two channels is not. The selection parameters it was made with
 * are kept for its audio tracks.
 */
package app.core;

public final class SubmitState {
    public final SubmitTarget target;
    public final TrackSelectionParams params;

    public SubmitState(SubmitTarget target, TrackSelectionParams params) {
        this.target = target;
        this.params = params;
    }

    public boolean test(TrackFormat format) {
        return this.target.deviceIsTv || format.channelCount == -1 || format.channelCount <= 2;
    }
}
