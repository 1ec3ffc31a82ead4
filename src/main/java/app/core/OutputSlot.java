/*
 * An output buffer of a BufferQueueDecoder: the decoded result with its time and flags (4 marks
 * the end of the stream). release hands it back to its decoder through releaseCallback.
 */
package app.core;

public final class OutputSlot {
    public int flags;
    public long timeUs;
    public long subsampleOffsetUs;
    public DecoderOutput result;
    public OutputReleaser releaseCallback;

    public final void addFlag(int flag) {
        this.flags |= flag;
    }

    public final boolean hasFlag(int flag) {
        return (this.flags & flag) == flag;
    }

    public final void clear() {
        this.flags = 0;
        this.timeUs = 0L;
        this.subsampleOffsetUs = 0L;
        this.result = null;
    }

    public final void release() {
        this.releaseCallback.release(this);
    }
}
