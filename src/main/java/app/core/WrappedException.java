/*
 * Checked exception that keeps another exception as its cause together with an TrackFormat value supplied
 * by the thrower.
 */
package app.core;

public final class WrappedException extends Exception {
    public final TrackFormat details;

    public WrappedException(final Exception ex, final TrackFormat details) {
        super(ex);
        this.details = details;
    }
}
