/*
 * Completes one future from outside: tag describes it in the future's toString, and finish
 * completes the future with no value.
 */
package app.core;

public final class Completer {
    public final Object tag;
    public final CompleterToString future;

    public Completer(Object tag) {
        this.tag = tag;
        this.future = new CompleterToString(new CompleterRef(this));
    }

    public final void finish() {
        this.future.set(null);
    }
}
