/*
 * Checked exception carrying a TrackFormat code together with either a wrapped UnsupportedFormatException
 * or a message.
 */
package app.core;


public final class AppException extends Exception {
    public final TrackFormat code;

    public AppException(UnsupportedFormatException throwable, TrackFormat code) {
        super(throwable);
        this.code = code;
    }

    public AppException(String message, TrackFormat code) {
        super(message);
        this.code = code;
    }
}
