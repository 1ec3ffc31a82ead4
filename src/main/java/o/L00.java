/*
 * Interface over a MediaCodec-style codec. Callers set the output surface and parameters, exchange
 * input and output buffers by index, and queue plain or encrypted input with a presentation time.
 * They can release or render output buffers, register a frame-rendered listener, and flush or stop
 * the codec. supportsFormat returns false unless an implementation overrides it.
 */
package o;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;

import app.core.Callbacks2;
import app.core.CryptoInfoHolder;
import app.core.FrameRenderedListener;

public interface L00 {

    default boolean supportsFormat(Callbacks2 format) {
        return false;
    }

    void setOutputSurface2(Surface surface);

    void setParameters2(Bundle params);

    void flush();

    void l();

    void stop();

    int ol();

    int Il(MediaCodec.BufferInfo bufferInfo);

    MediaFormat getOutputFormat2();

    ByteBuffer getInputBuffer2(int index);

    ByteBuffer getOutputBuffer2(int index);

    void queueInputBuffer2(int index, int offset, long presentationTimeUs, int flags);

    void queueSecureInputBuffer2(
            int index, CryptoInfoHolder info, long presentationTimeUs, int flags);

    void releaseOutputBuffer2(int index);

    void releaseOutputBufferAt(int index, long renderTimeNs);

    void setOutputBufferRender(int bufferIndex);

    void setOnFrameRenderedListener2(FrameRenderedListener listener, Handler handler);

}
