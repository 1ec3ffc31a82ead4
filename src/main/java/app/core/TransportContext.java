/*
 * Where a batch of events goes: the backend's name, extra bytes the backend reads, and the
 * priority that the scheduler gives the upload. Two contexts are equal when all three are.
 */
package app.core;

import java.util.Arrays;

public final class TransportContext {
    public final String backendName;
    public final byte[] extras;
    public final QualityLevel priority;

    public TransportContext(String backendName, byte[] extras, QualityLevel priority) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    /** The same backend and extras, with the given priority. */
    public TransportContext withPriority(QualityLevel priority) {
        return new TransportContext(this.backendName, this.extras, priority);
    }

    /** The context that an event of the given priority is sent with. */
    public TransportContext getTransport(QualityLevel priority) {
        return withPriority(priority);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TransportContext)) {
            return false;
        }
        TransportContext that = (TransportContext) other;
        return backendName.equals(that.backendName) && Arrays.equals(extras, that.extras) && priority == that.priority;
    }

    @Override
    public int hashCode() {
        return ((backendName.hashCode() ^ 1000003) * 1000003 ^ Arrays.hashCode(extras)) * 1000003 ^ priority.hashCode();
    }

    @Override
    public String toString() {
        return "TransportContext(" + backendName + ", " + priority + ", " + (extras == null ? "" : android.util.Base64.encodeToString(extras, android.util.Base64.NO_WRAP)) + ")";
    }
}
