/*
 * Wraps a MediaCodec run in asynchronous mode. Codec callbacks are delivered on a dedicated
 * HandlerThread into CodecCallback, which holds the input and output index rings, queued
 * BufferInfos and formats, and captured exceptions, all guarded by its lock. Callers pull results
 * through the two dequeue methods, while input queueing and parameter changes go through
 * CodecSink. configure must run once before any other use and moves state from 0 to 1; release
 * moves it to 2 and frees the codec at most once.
 */
package app.core;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Trace;
import android.view.Surface;

import androidx.media3.common.util.Util;
import java.nio.ByteBuffer;
import java.util.HashSet;

public final class MediaCodecWrapper implements MediaCodecAdapter {
    public final MediaCodec codec;
    public final LifecycleRegistry registry;
    /**
     * Set only after codec.release() has run, so the finally block in release frees the codec at
     * most once, even across repeated calls.
     */
    public boolean released;
    public final CodecCallback codecCallback;
    public final CodecSink codecSink;
    /**
     * 0 after construction, 1 once configure has started the codec, 2 after release; release stops
     * the sink and callback thread only when this is 1.
     */
    public int state;

    public MediaCodecWrapper(MediaCodec codec, HandlerThread callbackThread, CodecSink codecSink, LifecycleRegistry registry) {
        this.codec = codec;
        this.codecCallback = new CodecCallback(callbackThread);
        this.codecSink = codecSink;
        this.registry = registry;
        this.state = 0;
    }

    /**
     * Appends a track label to the prefix: with prefix "p", track type 1 gives "pAudio", 2 gives
     * "pVideo", and 7 gives "pUnknown(7)".
     */
    public static String withTrackTypeSuffix(int trackType, String prefix) {
        StringBuilder builder = new StringBuilder(prefix);
        if (trackType == 1) {
            builder.append("Audio");
        } else if (trackType == 2) {
            builder.append("Video");
        } else {
            builder.append("Unknown(");
            builder.append(trackType);
            builder.append(")");
        }
        return builder.toString();
    }

    @Override
    public final boolean supportsFormat(ChildViewCallback callback) {
        CodecCallback codecCallback = this.codecCallback;
        synchronized (codecCallback.lock) {
            codecCallback.childCallback = callback;
        }
        return true;
    }

    public static void configure(MediaCodecWrapper wrapper, MediaFormat mediaFormat, Surface surface, MediaCrypto mediaCrypto, int flags) {
        CodecCallback codecCallback = wrapper.codecCallback;
        MediaCodec mediaCodec = wrapper.codec;
        HandlerThread handlerThread = codecCallback.thread;
        // The handler is assigned only here, so a second configure fails this check before it
        // tries to start the thread again.
        MediaUtil.checkState(codecCallback.handler == null);
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        // The callback is registered before configure, which MediaCodec needs for asynchronous
        // mode. Its handler runs on the callback thread that was just started.
        mediaCodec.setCallback(codecCallback, handler);
        codecCallback.handler = handler;
        Trace.beginSection("configureCodec");
        mediaCodec.configure(mediaFormat, surface, mediaCrypto, flags);
        Trace.endSection();
        wrapper.codecSink.start();
        Trace.beginSection("startCodec");
        mediaCodec.start();
        Trace.endSection();
        // On API 35 and above, the codec is recorded in the registry's codec set only when there
        // is no loudness controller or the controller accepts it. checkState fails if the same
        // codec is already in the set.
        if (Util.SDK_INT >= 35) {
            LifecycleRegistry lifecycleRegistry = wrapper.registry;
            if (lifecycleRegistry != null) {
                LoudnessCodecController loudnessCodecController = (LoudnessCodecController) lifecycleRegistry.loudnessController;
                if (loudnessCodecController == null || loudnessCodecController.addMediaCodec(mediaCodec)) {
                    MediaUtil.checkState(((HashSet) lifecycleRegistry.codecs).add(mediaCodec));
                }
            }
        }
        // Reached only if every step above succeeded; a throw leaves state at 0, so release will
        // then skip the sink and callback shutdown.
        wrapper.state = 1;
    }

    @Override
    public final void setParameters(Bundle bundle) {
        this.codecSink.setParameters(bundle);
    }

    @Override
    public final void releaseOutputBuffer(int index) {
        this.codec.releaseOutputBuffer(index, false);
    }

    @Override
    public final int dequeueOutputBufferIndex(MediaCodec.BufferInfo info) {
        // Errors surface in a fixed order: sink error first, then a pending IllegalStateException,
        // then CodecException, then CryptoException. Each captured exception is cleared before it
        // is thrown, so it is reported only once.
        this.codecSink.throwIfError();
        CodecCallback codecCallback = this.codecCallback;
        synchronized (codecCallback.lock) {
            IllegalStateException ex = codecCallback.pendingIllegalState;
            if (ex != null) {
                codecCallback.pendingIllegalState = null;
                throw ex;
            }

            MediaCodec.CodecException ce = codecCallback.codecException;
            if (ce != null) {
                codecCallback.codecException = null;
                throw ce;
            }

            MediaCodec.CryptoException cr = codecCallback.cryptoException;
            if (cr != null) {
                codecCallback.cryptoException = null;
                throw cr;
            }

            // Nothing is handed out while a flush is pending or after shutdown.
            if (codecCallback.pendingCount > 0 || codecCallback.shutdown) {
                return -1;
            }

            // A power-of-two ring: head equal to tail means empty (reported as -1). Head advances
            // by masking, e.g. with mask 15 a head of 15 wraps to 0.
            IntRingBuffer buf = codecCallback.outputIndices;
            int h = buf.head;
            int t = buf.tail;
            if (h == t) {
                return -1;
            }
            if (h == t) {
                throw new ArrayIndexOutOfBoundsException();
            }

            int idx = buf.values[h];
            buf.head = (h + 1) & buf.mask;

            // A non-negative index is a ready buffer. Its BufferInfo was queued in the same order,
            // so removing the queue head keeps indices and infos paired. An output format must
            // already be known.
            if (idx >= 0) {
                MediaFormat format = codecCallback.outputFormat;
                MediaUtil.checkStateNotNull(format);

                MediaCodec.BufferInfo queued = (MediaCodec.BufferInfo) codecCallback.bufferInfos.remove();
                info.set(queued.offset, queued.size, queued.presentationTimeUs, queued.flags);
            } else if (idx == -2) {
                codecCallback.outputFormat = (MediaFormat) codecCallback.formats.remove();
            }

            return idx;
        }
    }

    @Override
    public final void setVideoScalingMode(int mode) {
        this.codec.setVideoScalingMode(mode);
    }

    @Override
    public final void detachOutputSurface() {
        this.codec.detachOutputSurface();
    }

    @Override
    public final ByteBuffer getInputBuffer(int index) {
        return this.codec.getInputBuffer(index);
    }

    @Override
    public final void flush() {
        // The sink is flushed before the codec. The pending counter is raised under the lock, and
        // a task is posted to the callback thread, before start() resumes the codec in
        // asynchronous mode. While the counter is above zero, both dequeue methods return -1.
        this.codecSink.flush();
        this.codec.flush();
        CodecCallback codecCallback = this.codecCallback;
        synchronized (codecCallback.lock) {
            codecCallback.pendingCount += 1;
            codecCallback.handler.post(new TaskRunnable3(3, codecCallback));
        }
        this.codec.start();
    }

    @Override
    public final void release() {
        try {
            // Only a configured wrapper has a running sink and callback thread. shutdown is set
            // before the thread quits, so both dequeue methods return -1 from then on, and
            // clearPending drops queued results.
            if (this.state == 1) {
                this.codecSink.shutdown();
                CodecCallback codecCallback = this.codecCallback;
                synchronized (codecCallback.lock) {
                    codecCallback.shutdown = true;
                    codecCallback.thread.quit();
                    codecCallback.clearPending();
                }
            }
            this.state = 2;
        } finally {
            // Runs even if shutdown throws, so the codec is still freed; the released flag
            // prevents a second release.
            if (!this.released) {
                try {
                    int sdkInt = Util.SDK_INT;
                    // stop() is called before release only on API 30 through 32.
                    if (sdkInt >= 30 && sdkInt < 33) {
                        this.codec.stop();
                    }
                } finally {
                    // This inner finally removes the codec from the loudness registry on API 35+
                    // and releases it even if stop() threw.
                    if (Util.SDK_INT >= 35) {
                        LifecycleRegistry lifecycleRegistry = this.registry;
                        if (lifecycleRegistry != null) {
                            lifecycleRegistry.removeMediaCodec(this.codec);
                        }
                    }
                    this.codec.release();
                    this.released = true;
                }
            }
        }
    }

    @Override
    public final void queueInputBuffer(int index, int size, long presentationTimeUs, int flags) {
        this.codecSink.queueInputBuffer(index, size, presentationTimeUs, flags);
    }

    @Override
    public final void queueSecureInputBuffer(int index, CryptoInfoHolder cryptoInfo, long presentationTimeUs, int flags) {
        this.codecSink.queueSecureInputBuffer(index, cryptoInfo, presentationTimeUs, flags);
    }

    @Override
    public final void setOnFrameRenderedListener(FrameRenderedListener listener, Handler handler) {
        ListenerAdapter adapter = new ListenerAdapter(this, listener, 0);
        this.codec.setOnFrameRenderedListener(adapter, handler);
    }

    @Override
    public final void renderOutputBuffer(int index, long renderTimestampNs) {
        this.codec.releaseOutputBuffer(index, renderTimestampNs);
    }

    @Override
    public final MediaFormat getOutputFormat() {
        CodecCallback codecCallback = this.codecCallback;
        MediaFormat format;
        synchronized (codecCallback.lock) {
            // Throws IllegalStateException while CodecCallback holds no output format.
            format = codecCallback.outputFormat;
            if (format == null) {
                throw new IllegalStateException();
            }
        }
        return format;
    }

    @Override
    public final ByteBuffer getOutputBuffer(int index) {
        return this.codec.getOutputBuffer(index);
    }

    @Override
    public final void setOutputSurface(Surface surface) {
        this.codec.setOutputSurface(surface);
    }

    @Override
    public final int dequeueInputBufferIndex() {
        // Same error order and flush/shutdown gating as the output side. Input indices carry no
        // BufferInfo or format, so the index is returned as is.
        this.codecSink.throwIfError();
        CodecCallback codecCallback = this.codecCallback;
        synchronized (codecCallback.lock) {
            IllegalStateException ex = codecCallback.pendingIllegalState;
            if (ex != null) {
                codecCallback.pendingIllegalState = null;
                throw ex;
            }

            MediaCodec.CodecException ce = codecCallback.codecException;
            if (ce != null) {
                codecCallback.codecException = null;
                throw ce;
            }

            MediaCodec.CryptoException cr = codecCallback.cryptoException;
            if (cr != null) {
                codecCallback.cryptoException = null;
                throw cr;
            }

            if (codecCallback.pendingCount > 0 || codecCallback.shutdown) {
                return -1;
            }

            IntRingBuffer buf = codecCallback.inputIndices;
            int h = buf.head;
            int t = buf.tail;
            if (h == t) {
                return -1;
            }
            if (h == t) {
                throw new ArrayIndexOutOfBoundsException();
            }

            int idx = buf.values[h];
            buf.head = (h + 1) & buf.mask;
            return idx;
        }
    }
}
