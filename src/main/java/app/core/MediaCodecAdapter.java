/*
 * A media codec as the decoders use it: input and output buffers are dequeued by index, filled or
 * read, then queued back, rendered or released; the rest configures the output surface, the
 * scaling mode and the codec's parameters.
 */
package app.core;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;

public interface MediaCodecAdapter {
    boolean supportsFormat(ChildViewCallback callback);
    void setParameters(Bundle bundle);
    void releaseOutputBuffer(int index);
    int dequeueOutputBufferIndex(MediaCodec.BufferInfo info);
    void setVideoScalingMode(int mode);
    void detachOutputSurface();
    ByteBuffer getInputBuffer(int index);
    void flush();
    void release();
    void queueInputBuffer(int index, int size, long presentationTimeUs, int flags);
    void queueSecureInputBuffer(int index, CryptoInfoHolder cryptoInfo, long presentationTimeUs, int flags);
    void setOnFrameRenderedListener(FrameRenderedListener listener, Handler handler);
    void renderOutputBuffer(int index, long renderTimestampNs);
    MediaFormat getOutputFormat();
    ByteBuffer getOutputBuffer(int index);
    void setOutputSurface(Surface surface);
    int dequeueInputBufferIndex();
}
