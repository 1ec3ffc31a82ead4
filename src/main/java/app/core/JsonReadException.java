/*
 * JSON input that cannot be read as the expected structure.
 */
package app.core;

public class JsonReadException extends JsonParseException {
    public JsonReadException(String message) {
        super(message);
    }
}
