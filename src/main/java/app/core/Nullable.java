/*
 * One period in the player's queue of periods: its uid, its media period and info, the offset
 * that maps the period's times to renderer times, and the link to the period queued after it.
 * A period is fully buffered once it is prepared and either has no enabled tracks or its media
 * period reports the end of the source (Long.MIN_VALUE). Releasing a holder disables its tracks
 * and drops its media period.
 */
package app.core;

public final class Nullable {
    public final Object uid;
    public MediaPeriod mediaPeriod;
    public StreamWindow info;
    public Nullable next;
    public long rendererPositionOffset;
    public boolean prepared;
    public boolean hasEnabledTracks;

    public Nullable(Object uid, MediaPeriod mediaPeriod, StreamWindow info, long rendererPositionOffset) {
        this.uid = uid;
        this.mediaPeriod = mediaPeriod;
        this.info = info;
        this.rendererPositionOffset = rendererPositionOffset;
    }

    public final boolean isFullyBuffered() {
        return this.prepared && (!this.hasEnabledTracks || this.mediaPeriod.getBufferedPositionUs() == Long.MIN_VALUE);
    }

    /** Disables the track selection, so the renderers read nothing more from this period. */
    public final void disable() {
        this.hasEnabledTracks = false;
    }

    /** Re-enables the tracks of a prepared period after its info changed. */
    public final void updateTrackSelection() {
        this.hasEnabledTracks = this.prepared && this.mediaPeriod != null;
    }

    public final void release() {
        disable();
        this.prepared = false;
        this.mediaPeriod = null;
    }

    /** Releases every holder still linked after this one, which stays as it is. */
    public final void releaseAll() {
        for (Nullable holder = this.next; holder != null; holder = holder.next) {
            holder.release();
        }
    }
}
