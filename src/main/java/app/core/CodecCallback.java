/*
 * Receives a MediaCodec's asynchronous callbacks on thread and keeps them, under lock, for the
 * wrapper's dequeue calls: the free input buffer indices, the ready output indices (with -2
 * marking a format change) with their BufferInfos and formats in the same order, and the last
 * codec, crypto or internal error. A flush raises pendingCount; each completed flush lowers it and
 * the last one drops everything queued before it, keeping the newest format for the next output.
 */
package app.core;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayDeque;

public final class CodecCallback extends MediaCodec.Callback {
    public final Object lock = new Object();
    public final HandlerThread thread;
    public Handler handler;
    public ChildViewCallback childCallback;
    public final IntRingBuffer inputIndices = new IntRingBuffer();
    public final IntRingBuffer outputIndices = new IntRingBuffer();
    public final ArrayDeque bufferInfos = new ArrayDeque();
    public final ArrayDeque formats = new ArrayDeque();
    /** The format of the outputs being handed out now. */
    public MediaFormat outputFormat;
    /** The newest format dropped by a flush, queued again before the next output buffer. */
    public MediaFormat pendingOutputFormat;
    public MediaCodec.CodecException codecException;
    public MediaCodec.CryptoException cryptoException;
    public IllegalStateException pendingIllegalState;
    /** Flushes started and not yet completed on the callback thread. */
    public long pendingCount;
    public boolean shutdown;

    public CodecCallback(HandlerThread thread) {
        this.thread = thread;
    }

    @Override
    public void onInputBufferAvailable(MediaCodec codec, int index) {
        synchronized (lock) {
            inputIndices.addLast(index);
        }
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        synchronized (lock) {
            if (pendingOutputFormat != null) {
                addOutputFormat(pendingOutputFormat);
                pendingOutputFormat = null;
            }
            outputIndices.addLast(index);
            bufferInfos.add(info);
        }
    }

    @Override
    public void onError(MediaCodec codec, MediaCodec.CodecException e) {
        synchronized (lock) {
            codecException = e;
        }
    }

    @Override
    public void onCryptoError(MediaCodec codec, MediaCodec.CryptoException e) {
        synchronized (lock) {
            cryptoException = e;
        }
    }

    @Override
    public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        synchronized (lock) {
            addOutputFormat(format);
            pendingOutputFormat = null;
        }
    }

    private void addOutputFormat(MediaFormat format) {
        outputIndices.addLast(-2);
        formats.add(format);
    }

    /** The last pending flush has completed: what was queued before it is dropped. */
    public void complete() {
        clearPending();
    }

    /** Drops the queued indices, infos and formats, keeping the newest format for later. */
    public void clearPending() {
        if (!formats.isEmpty()) {
            pendingOutputFormat = (MediaFormat) formats.getLast();
        }
        inputIndices.clear();
        outputIndices.clear();
        bufferInfos.clear();
        formats.clear();
    }
}
