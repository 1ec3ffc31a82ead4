/*
 * A pool of reusable objects that keeps at most maxSize of them.
 */
package app.core;

public final class SizedPool {
    public final int maxSize;

    public SizedPool(int maxSize) {
        this.maxSize = maxSize;
    }
}
