/*
 * Whether a codec's capabilities support, or require, a named feature such as secure playback or
 * tunneling.
 */
package app.core;

import android.media.MediaCodecInfo;

public interface FeatureQuery {
    boolean isFeatureSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities);

    boolean hasRequiredFeature(String feature, MediaCodecInfo.CodecCapabilities capabilities);
}
