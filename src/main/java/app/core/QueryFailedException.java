/*
 * A content provider lookup that could not be made: no client, no cursor, or a failed call.
 */
package app.core;

public class QueryFailedException extends Exception {
    public QueryFailedException(String message) {
        super(message);
    }

    public QueryFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
