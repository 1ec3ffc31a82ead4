/*
 * Thrown when a timeline can't be clipped as asked: reason 0 is a timeline of more than one
 * window, 1 a start inside a window that can't seek there, 2 an end before the start.
 */
package app.core;

import java.io.IOException;

public final class ClippingException extends IOException {
    public final int reason;

    public ClippingException(int reason) {
        super("Illegal clipping: " + reason);
        this.reason = reason;
    }

    public ClippingException(int reason, long startUs, long endUs) {
        super("Illegal clipping: " + reason + " start: " + startUs + ", end: " + endUs);
        this.reason = reason;
    }
}
