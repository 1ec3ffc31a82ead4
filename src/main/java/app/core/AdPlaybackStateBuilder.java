/*
 * Collects a media item's live playback settings before AdPlaybackState fixes them: the target,
 * lowest and highest offsets in milliseconds (-9223372036854775807L while unset) and the lowest
 * and highest speeds (-3.4028235E38f while unset).
 */
package app.core;

public final class AdPlaybackStateBuilder {
    public long targetOffsetMs = -9223372036854775807L;
    public long minOffsetMs = -9223372036854775807L;
    public long maxOffsetMs = -9223372036854775807L;
    public float minPlaybackSpeed = -3.4028235E38f;
    public float maxPlaybackSpeed = -3.4028235E38f;

    public final AdPlaybackState build() {
        return new AdPlaybackState(this);
    }
}
