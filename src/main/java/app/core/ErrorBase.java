/*
 * Thrown when a protocol message cannot be read, such as one holding a string that is not valid
 * UTF-8 or a tag with an invalid wire type.
 */
package app.core;

import java.io.IOException;

public class ErrorBase extends IOException {
    public ErrorBase(String message) {
        super(message);
    }

    public static ErrorBase invalidUtf8() {
        return new ErrorBase("Protocol message had invalid UTF-8.");
    }
}
