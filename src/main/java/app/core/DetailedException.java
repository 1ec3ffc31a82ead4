/*
 * Checked exception whose message-taking constructors pass the message to
 * CommonUtils2.requireNotEmpty, while the no-argument constructor and the int-taking overloads
 * skip that check.
 */
package app.core;

public class DetailedException extends Exception {
    public DetailedException(String message) {
        super(message);
        CommonUtils2.requireNotEmpty(message, "Detail message must not be empty");
    }

    public DetailedException(String message, Throwable cause) {
        super(message, cause);
        CommonUtils2.requireNotEmpty(message, "Detail message must not be empty");
    }

    public DetailedException() {}

    /**
     * The int argument only selects this overload and is ignored.
     */
    public DetailedException(String message, int unused) {
        super(message);
    }

    public DetailedException(String message, Throwable cause, int unused) {
        super(message, cause);
    }
}
