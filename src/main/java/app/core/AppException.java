/*
 * Checked exception carrying an LH code together with either a wrapped UnsupportedFormatException
 * or a message.
 */
package app.core;

import app.core.LH;

public final class AppException extends Exception {
    public final LH code;

    public AppException(UnsupportedFormatException throwable, LH code) {
        super(throwable);
        this.code = code;
    }

    public AppException(String message, LH code) {
        super(message);
        this.code = code;
    }
}
