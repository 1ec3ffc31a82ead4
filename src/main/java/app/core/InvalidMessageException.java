/*
 * Thrown when bytes can't be parsed as a protocol message: truncated input, a bad field or a
 * message that lacks its required fields.
 */
package app.core;

import java.io.IOException;

public class InvalidMessageException extends IOException {
    public InvalidMessageException(String message) {
        super(message);
    }

    public InvalidMessageException(String message, Throwable cause) {
        super(message, cause);
    }
}
