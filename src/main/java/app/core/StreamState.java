/*
 * Immutable record of a stream at one moment: its source, position and length, plus closed,
 * end-of-stream and ready flags. The constructor stores the values without checking, so nothing
 * ties position to length.
 */
package app.core;

public final class StreamState {
    public final PositionedValue source;
    public final long position;
    public final long length;
    public final boolean closed;
    public final boolean eof;
    public final boolean ready;

    public StreamState(PositionedValue source, long position, long length, boolean closed, boolean eof, boolean ready) {
        this.source = source;
        this.position = position;
        this.length = length;
        this.closed = closed;
        this.eof = eof;
        this.ready = ready;
    }
}
