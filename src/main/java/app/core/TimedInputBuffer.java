/*
 * An input buffer of a BufferQueueDecoder: a sample with its time and flags, and the sequence
 * number it was queued under, so that inputs of equal time keep their queue order.
 */
package app.core;

public final class TimedInputBuffer extends DecoderInputBuffer implements InputHandle {
    public final int bufferReplacementMode;
    public long queueIndex;

    public TimedInputBuffer(int bufferReplacementMode) {
        this.bufferReplacementMode = bufferReplacementMode;
    }
}
