/*
 * A future source whose value is known at once, when the source is made.
 */
package app.core;

public final class ImmediateFuture implements FutureSource {
    public final int value;

    public ImmediateFuture(int value) {
        this.value = value;
    }
}
