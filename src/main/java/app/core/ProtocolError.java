/*
 * A protocol message that could not be parsed.
 */
package app.core;

import java.io.IOException;

public class ProtocolError extends IOException {
    public ProtocolError(String message) {
        super(message);
    }
}
