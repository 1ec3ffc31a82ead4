/*
 * The encryption data of one sample, kept as the platform's MediaCodec.CryptoInfo that a secure
 * input buffer is queued with.
 */
package app.core;

import android.media.MediaCodec;

public final class CryptoData {
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
}
