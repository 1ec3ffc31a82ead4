/*
 * A JSON value that does not fit the Java type it is read into, such as text where a number is
 * expected.
 */
package app.core;

public class JsonTypeException extends JsonParseException {
    public JsonTypeException(String message) {
        super(message);
    }

    public JsonTypeException(String message, Throwable cause) {
        super(message, cause);
    }

    public JsonTypeException(Throwable cause) {
        super(cause);
    }
}
