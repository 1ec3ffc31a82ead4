/*
 * Base for a decoder that holds inputs back until playback reaches them. A caller takes a buffer
 * with dequeueInputBuffer, fills it and returns it through queueInputBuffer. getBuffer later
 * decodes queued inputs whose time is at or before the last position given to onTick. Ten input
 * buffers circulate between freeBuffers, currentInput and queuedInputs, while two output slots are
 * handed out from pendingOutputs. Subclasses supply decodeInputBuffer, isReadyForDecode and
 * createDecoderOutput, which getBuffer calls in that order.
 */
package app.core;

import androidx.media3.common.util.Util;
import java.util.ArrayDeque;

public abstract class BufferQueueDecoder implements TimestampReceiver {
    public final ArrayDeque freeBuffers;
    public final ArrayDeque pendingOutputs;
    public final ArrayDeque queuedInputs;
    public TimedInputBuffer currentInput;
    public long lastPosition;
    public long nextSequence;
    public long streamOffset;

    public BufferQueueDecoder() {
        this.freeBuffers = new ArrayDeque();
        for (int i = 0; i < 10; ++i) {
            this.freeBuffers.add(new TimedInputBuffer(1));
        }
        this.pendingOutputs = new ArrayDeque();
        for (int i2 = 0; i2 < 2; ++i2) {
            OutputReleaser releaser = new OutputReleaser(6, this);
            OutputSlot slot = new OutputSlot();
            slot.releaseCallback = releaser;
            this.pendingOutputs.add(slot);
        }
        this.queuedInputs = new ArrayDeque();
        // This value turns off the skip in queueInputBuffer until setStreamOffset stores another.
        this.streamOffset = -9223372036854775807L;
    }

    public abstract DecoderOutput createDecoderOutput();

    public abstract void decodeInputBuffer(TimedInputBuffer input);

    public abstract boolean isReadyForDecode();

    @Override
    public void flush() {
        // Queued and in-progress inputs go back to the free pool; pendingOutputs is not touched
        // here.
        this.nextSequence = 0L;
        this.lastPosition = 0L;
        while (!this.queuedInputs.isEmpty()) {
            DecoderInputBuffer buffer = (TimedInputBuffer)this.queuedInputs.poll();
            int sdkInt = Util.SDK_INT;
            buffer.clear();
            this.freeBuffers.add(buffer);
        }
        DecoderInputBuffer current = this.currentInput;
        if (current != null) {
            current.clear();
            this.freeBuffers.add(current);
            this.currentInput = null;
        }
    }

    @Override
    public void start() {
    }

    @Override
    public final void onTick(long l) {
        this.lastPosition = l;
    }

    @Override
    public final void setStreamOffset(long l) {
        this.streamOffset = l;
    }

    @Override
    public final void queueInputBuffer(InputHandle handle) {
        // Only the buffer returned by the latest dequeueInputBuffer may be queued. Example: with
        // streamOffset 1,000,000, an unflagged input at 999,000 is recycled, while one at
        // 1,000,000 or one flagged 4 is queued with the next sequence number.
        MediaUtil.checkArgument(handle == this.currentInput);
        TimedInputBuffer input = (TimedInputBuffer)handle;
        long l;
        long l2;
        // inputs that end before the stream offset are recycled without decoding
        if (!input.hasFlag(4) && (l = input.timeUs) != Long.MIN_VALUE && (l2 = this.streamOffset) != -9223372036854775807L && l < l2) {
            input.clear();
            this.freeBuffers.add(input);
        } else {
            input.queueIndex = this.nextSequence++;
            this.queuedInputs.add(input);
        }
        this.currentInput = null;
    }

    @Override
    public OutputSlot getBuffer() {
        ArrayDeque outputs = this.pendingOutputs;
        // With no free output slot nothing is decoded, so inputs wait in the queue.
        if (outputs.isEmpty()) {
            return null;
        }
        while (!this.queuedInputs.isEmpty()) {
            DecoderInputBuffer head = this.earliestQueuedInput();
            int sdkInt = Util.SDK_INT;
            // Example: with lastPosition 500 and the earliest queued input at 600, null is returned
            // and the input stays queued until onTick moves past it.
            if (head.timeUs > this.lastPosition) {
                return null;
            }
            TimedInputBuffer input = (TimedInputBuffer)head;
            this.queuedInputs.removeFirstOccurrence(input);
            if (input.hasFlag(4)) {
                // An input flagged 4 is not decoded; it yields a slot that carries flag 4.
                OutputSlot endOfStream = (OutputSlot)outputs.pollFirst();
                endOfStream.addFlag(4);
                input.clear();
                this.freeBuffers.add(input);
                return endOfStream;
            }
            this.decodeInputBuffer(input);
            // When the subclass is not ready after decoding, the input is dropped and the loop
            // tries the next queued one.
            if (!this.isReadyForDecode()) {
                input.clear();
                this.freeBuffers.add(input);
                continue;
            }
            DecoderOutput decoderOutput = this.createDecoderOutput();
            OutputSlot slot = (OutputSlot)outputs.pollFirst();
            slot.timeUs = input.timeUs;
            slot.result = decoderOutput;
            // Both the slot time and its subsampleOffsetUs take the input's time.
            slot.subsampleOffsetUs = input.timeUs;
            input.clear();
            this.freeBuffers.add(input);
            return slot;
        }
        return null;
    }

    private TimedInputBuffer earliestQueuedInput() {
        // Lowest time first; among equal times the one queued first.
        TimedInputBuffer earliest = null;
        for (Object queued : this.queuedInputs) {
            TimedInputBuffer candidate = (TimedInputBuffer)queued;
            if (earliest == null || candidate.timeUs < earliest.timeUs) {
                earliest = candidate;
            }
        }
        return earliest;
    }

    @Override
    public final Object dequeueInputBuffer() {
        // A second dequeue before the first buffer is queued fails this check. Null means all ten
        // buffers are in use.
        MediaUtil.checkState(this.currentInput == null);
        if (this.freeBuffers.isEmpty()) {
            return null;
        }
        TimedInputBuffer input = (TimedInputBuffer)this.freeBuffers.pollFirst();
        this.currentInput = input;
        return input;
    }
}
