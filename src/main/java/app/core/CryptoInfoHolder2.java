/*
 * Pairs a MediaCodec.CryptoInfo created at construction with mutable flags, mode, timeUs and
 * subSampleCount fields that callers fill in.
 */
package app.core;

import android.media.MediaCodec;

public final class CryptoInfoHolder2 {
    public final MediaCodec.CryptoInfo cryptoInfo;

    public int flags;

    public int mode;

    public long timeUs;

    public int subSampleCount;

    public CryptoInfoHolder2() {
        this.cryptoInfo = new MediaCodec.CryptoInfo();
    }
}
