/*
 * The JSON text does not match what was to be read from it: a syntax error in the input.
 */
package app.core;

public class eZ extends JsonParseException {
    public eZ(String message) {
        super(message);
    }

    public eZ(String message, Throwable cause) {
        super(message, cause);
    }

    public eZ(Throwable cause) {
        super(cause);
    }
}
