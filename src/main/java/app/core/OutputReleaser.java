/*
 * Gives an output slot back to its owner. Kind 6: the owner is a BufferQueueDecoder; the slot is
 * cleared and returns to the decoder's pending outputs.
 */
package app.core;

public final class OutputReleaser {
    public final int kind;
    public final Object owner;

    public OutputReleaser(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public final void release(OutputSlot slot) {
        BufferQueueDecoder decoder = (BufferQueueDecoder) this.owner;
        slot.clear();
        decoder.pendingOutputs.add(slot);
    }
}
