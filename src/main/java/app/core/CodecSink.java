/*
 * Where a MediaCodecWrapper sends its input buffers and parameter changes. This one hands each
 * call straight to the codec on the caller's thread, so it has nothing to start, flush or stop and
 * never holds an error of its own.
 */
package app.core;

import android.media.MediaCodec;
import android.os.Bundle;

public class CodecSink {
    public final MediaCodec codec;

    public CodecSink(MediaCodec codec) {
        this.codec = codec;
    }

    public void start() {
    }

    public void flush() {
    }

    public void shutdown() {
    }

    /** Throws the error of an earlier queue call made on another thread; none here. */
    public void throwIfError() {
    }

    public void setParameters(Bundle bundle) {
        codec.setParameters(bundle);
    }

    public void queueInputBuffer(int index, int size, long presentationTimeUs, int flags) {
        codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    public void queueSecureInputBuffer(int index, CryptoInfoHolder cryptoInfo, long presentationTimeUs, int flags) {
        codec.queueSecureInputBuffer(index, 0, cryptoInfo.cryptoInfo, presentationTimeUs, flags);
    }
}
