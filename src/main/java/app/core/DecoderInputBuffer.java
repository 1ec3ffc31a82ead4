/*
 * One sample read from a SampleStream: its data, time in microseconds and flags (4 marks the end
 * of the stream), and whether it waits for decryption keys. clear() empties it for the next read.
 */
package app.core;

import java.nio.ByteBuffer;

public class DecoderInputBuffer {
    public ByteBuffer data;
    public long timeUs;
    public int flags;
    public boolean waitingForKeys;

    public final boolean hasFlag(int flag) {
        return (this.flags & flag) == flag;
    }

    public void clear() {
        this.flags = 0;
        this.timeUs = 0L;
        this.waitingForKeys = false;
        if (this.data != null) {
            this.data.clear();
        }
    }
}
