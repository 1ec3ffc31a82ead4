/*
 * Converts a java.sql.Timestamp to and from its text form (yyyy-mm-dd hh:mm:ss.fffffffff), reading
 * and writing null for a missing timestamp. FACTORY hands it out for java.sql.Timestamp alone.
 */
package app.core;

import java.io.IOException;
import java.sql.Timestamp;

public final class SqlTimestampAdapter extends TypeAdapter {
    public static final TypeAdapterFactory2 FACTORY = (gson, type) -> type.rawType == Timestamp.class ? new SqlTimestampAdapter() : null;

    @Override
    public Object read(JsonReader3 reader) {
        // Token 9 is a JSON null.
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        }
        String text = reader.nextString();
        try {
            return Timestamp.valueOf(text);
        } catch (IllegalArgumentException e) {
            throw new JsonTypeException("Failed parsing '" + text + "' as SQL Timestamp; at path " + reader.getPath(true), e);
        }
    }

    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        writer.value(value == null ? null : value.toString());
    }
}
