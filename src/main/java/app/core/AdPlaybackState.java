/*
 * A media item's live playback settings as AdPlaybackStateBuilder left them; timelines compare
 * and hash them with the rest of the item.
 */
package app.core;

/**
 * Fixes the five settings taken from a builder and gives them value equality: two instances equal
 * only when every offset and speed matches, and their hash mixes all five fields in declaration
 * order.
 */
public final class AdPlaybackState {
    public final long targetOffsetMs;
    public final long minOffsetMs;
    public final long maxOffsetMs;
    public final float minPlaybackSpeed;
    public final float maxPlaybackSpeed;

    /**
     * Copies each value out of the builder, so later changes to the builder do not reach this
     * instance; unset values keep the builder's sentinels.
     */
    public AdPlaybackState(AdPlaybackStateBuilder builder) {
        this.targetOffsetMs = builder.targetOffsetMs;
        this.minOffsetMs = builder.minOffsetMs;
        this.maxOffsetMs = builder.maxOffsetMs;
        this.minPlaybackSpeed = builder.minPlaybackSpeed;
        this.maxPlaybackSpeed = builder.maxPlaybackSpeed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdPlaybackState)) {
            return false;
        }
        AdPlaybackState other = (AdPlaybackState) obj;
        return this.targetOffsetMs == other.targetOffsetMs && this.minOffsetMs == other.minOffsetMs && this.maxOffsetMs == other.maxOffsetMs && this.minPlaybackSpeed == other.minPlaybackSpeed && this.maxPlaybackSpeed == other.maxPlaybackSpeed;
    }

    @Override
    public final int hashCode() {
        // Each long folds to an int by XORing its high 32 bits into the low ones; for example, an
        // offset of 5 gives 5.
        int result = (int) (this.targetOffsetMs ^ (this.targetOffsetMs >>> 32));
        result = result * 31 + (int) (this.minOffsetMs ^ (this.minOffsetMs >>> 32));
        result = result * 31 + (int) (this.maxOffsetMs ^ (this.maxOffsetMs >>> 32));
        // Speeds enter the hash as their float bit patterns.
        result = result * 31 + Float.floatToIntBits(this.minPlaybackSpeed);
        return result * 31 + Float.floatToIntBits(this.maxPlaybackSpeed);
    }
}
