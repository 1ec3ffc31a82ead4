/*
 * A parsed message that lacks required fields; parseFrom turns it into an InvalidMessageException.
 */
package app.core;

public class IncompleteMessageException extends RuntimeException {
    public IncompleteMessageException() {
        super("Message was missing required fields.");
    }
}
