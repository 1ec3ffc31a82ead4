/*
 * Linked node that holds a thread reference. The no-argument constructor stores the calling thread
 * (the plain write that an atomic helper's putThread makes); EMPTY leaves owner unset.
 */
package app.core;

public final class LazyThreadHolder {
    public static final LazyThreadHolder EMPTY = new LazyThreadHolder(0);
    public volatile LazyThreadHolder next;
    public volatile Thread owner;

    public LazyThreadHolder() {
        Thread currentThread = Thread.currentThread();
        this.owner = currentThread;
    }

    public LazyThreadHolder(int i) {
    }
}
