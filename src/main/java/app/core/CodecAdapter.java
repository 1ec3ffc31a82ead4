/*
 * A media codec as the playback renderers drive it: input buffers are dequeued, filled and
 * queued, output buffers are dequeued and then rendered or discarded, and the output surface,
 * parameters and scaling mode can be changed while it runs.
 */
package app.core;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;

public interface CodecAdapter {
    int dequeueInputBufferIndex();

    int dequeueOutputBufferIndex(MediaCodec.BufferInfo info);

    MediaFormat getOutputFormat();

    ByteBuffer getInputBuffer(int index);

    ByteBuffer getOutputBuffer(int index);

    void queueInputBuffer(int index, int size, long presentationTimeUs, int flags);

    void queueSecureInputBuffer(int index, CryptoData data, long presentationTimeUs, int flags);

    void discardOutputBuffer(int index);

    void renderOutputBuffer(int index, long renderTimeNs);

    void setOnFrameRenderedListener(FrameRenderedListener listener, Handler handler);

    void setOutputSurface(Surface surface);

    void detachOutputSurface();

    void setParameters(Bundle bundle);

    void setVideoScalingMode(int mode);

    void flush();

    void release();
}
