/*
 * Linked node that holds a thread reference. The no-argument constructor stores the calling thread
 * through FutureState.HELPER; EMPTY leaves owner unset.
 */
package app.core;

public final class LazyThreadHolder {
    public static final LazyThreadHolder EMPTY = new LazyThreadHolder(0);
    public volatile LazyThreadHolder next;
    public volatile Thread owner;

    public LazyThreadHolder() {
        Thread currentThread = Thread.currentThread();
        FutureState.HELPER.putThread(this, currentThread);
    }

    public LazyThreadHolder(int i) {
    }
}
