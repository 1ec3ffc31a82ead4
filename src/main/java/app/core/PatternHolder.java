/*
 * The encryption pattern of a crypto info (API 24 and later): the pattern object that is refilled
 * in place and the MediaCodec.CryptoInfo it is set on.
 */
package app.core;

import android.media.MediaCodec;

public final class PatternHolder {
    public MediaCodec.CryptoInfo cryptoInfo;
    public MediaCodec.CryptoInfo.Pattern pattern;
}
