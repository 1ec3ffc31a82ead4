/*
 * Thrown by a reader asked for more bytes than are left.
 */
package app.core;

import java.io.IOException;

public final class EndOfDataException extends IOException {
    public EndOfDataException() {
        super("Unexpectedly reached end of a file");
    }
}
