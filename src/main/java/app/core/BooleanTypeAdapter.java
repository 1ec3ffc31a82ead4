package app.core;

import java.io.IOException;

/**
 * Reads and writes nullable Booleans for a JSON-style reader and writer.
 */
public class BooleanTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader3 source) {
        // A peek result of 9 is handled as null: the token is consumed and null is returned.
        if (source.peek() != 9) {
            return Boolean.valueOf(source.nextValue());
        }
        source.nextNull();
        return null;
    }

    @Override
    public final void write(JsonWriter writer, Object obj) throws IOException {
        Boolean bool = (Boolean) obj;
        // Writes the literal text null for a null value, and otherwise true or false.
        writer.jsonValue(bool == null ? "null" : bool.toString());
    }
}
