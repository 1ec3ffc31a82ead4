/*
 * Reads an outcome that is either a plain value or a FailureResult3 wrapping the Throwable of a
 * failed attempt.
 */
package app.core;

public final class ResultUtils {
    private ResultUtils() {
    }

    /** The failure's Throwable, or null when the outcome is a value. */
    public static Throwable exceptionOrNull(Object outcome) {
        return outcome instanceof FailureResult3 ? ((FailureResult3) outcome).cause : null;
    }
}
