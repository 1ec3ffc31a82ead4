/*
 * Counts the bytes of one network request into its size metric (a ResponseSizer under
 * construction in wrapper); record sets the running total.
 */
package app.core;

public final class ByteTracker {
    public final MessageBuilder wrapper = new MessageBuilder(ResponseSizer.getDefaultInstance());

    public final void record(long bytes) {
        this.wrapper.ensureMutable();
        ResponseSizer.setPayloadBytes((ResponseSizer) this.wrapper.message, bytes);
    }
}
