/*
 * Runnable base that carries a mutable delay and an enabled flag for subclasses.
 */
package app.core;

public abstract class DelayedRunnable2 implements Runnable {
    public long delay;
    public boolean enabled;

    public DelayedRunnable2(final boolean enabled, final long delay) {
        this.delay = delay;
        this.enabled = enabled;
    }
}
