/*
 * The player config's default supplier of its load control (kind 1): each get builds a new
 * BufferLoadControl that buffers between 50 and 50 seconds on a fresh allocator.
 */
package app.core;

public final class Scheduler implements Provider {
    public final int kind;

    public Scheduler(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return new BufferLoadControl(new BufferAllocator(), 50000, 50000);
    }
}
