/*
 * The codecs that take part in loudness control: the platform's loudness controller (API 35 and
 * later; null when none was made) and the set of codecs registered with it. A released codec is
 * taken out of both.
 */
package app.core;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;

import java.util.HashSet;

public final class LifecycleRegistry {
    public final HashSet codecs = new HashSet();
    public Object loudnessController;

    public final void removeMediaCodec(MediaCodec codec) {
        if (codecs.remove(codec) && loudnessController != null) {
            ((LoudnessCodecController) loudnessController).removeMediaCodec(codec);
        }
    }
}
