/*
 * The wall clock that the upload scheduler measures its delays against.
 */
package app.core;

public final class Batcher implements Clock {
    public final int kind;

    public Batcher(int kind) {
        this.kind = kind;
    }

    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
