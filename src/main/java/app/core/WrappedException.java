/*
 * Checked exception that keeps another exception as its cause together with an LH value supplied
 * by the thrower.
 */
package app.core;

public final class WrappedException extends Exception {
    public final LH details;

    public WrappedException(final Exception ex, final LH details) {
        super(ex);
        this.details = details;
    }
}
