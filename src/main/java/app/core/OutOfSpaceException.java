/*
 * Thrown when an encoder writing into a fixed byte array runs past its end. The positional form
 * records where the write started, the array's limit and the bytes that were wanted.
 */
package app.core;

import java.io.IOException;
import java.util.Locale;

public class OutOfSpaceException extends IOException {
    public static final String MESSAGE = "CodedOutputStream was writing to a flat byte array and ran out of space.";

    public OutOfSpaceException(Throwable cause) {
        super(MESSAGE, cause);
    }

    /** The last argument is a flags word that callers pass and this class does not read. */
    public OutOfSpaceException(int position, int limit, int length, Throwable cause, int flags) {
        super(MESSAGE + String.format(Locale.US, " (pos: %d, limit: %d, len: %d)", position, limit, length), cause);
    }
}
