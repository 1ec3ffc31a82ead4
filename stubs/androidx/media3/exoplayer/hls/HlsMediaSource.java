/*
 * Stand-in for Media3's HlsMediaSource (media3-exoplayer-hls is not served by Maven Central): the
 * project's player names its Factory class for HLS content. No HLS playback is here: the Factory
 * makes no media sources, so asking the player for HLS fails as an unsupported content type does.
 */
package androidx.media3.exoplayer.hls;

public final class HlsMediaSource {
    private HlsMediaSource() {
    }

    public static final class Factory {
        private Factory() {
        }
    }
}
