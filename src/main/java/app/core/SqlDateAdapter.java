/*
 * Converts a java.sql.Date to and from its text form (yyyy-mm-dd), reading and writing null for a
 * missing date. FACTORY hands it out for java.sql.Date alone.
 */
package app.core;

import java.io.IOException;
import java.sql.Date;

public final class SqlDateAdapter extends TypeAdapter {
    public static final Factory FACTORY = new Factory();

    @Override
    public Object read(JsonReader3 reader) {
        // Token 9 is a JSON null.
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        }
        String text = reader.nextString();
        try {
            return Date.valueOf(text);
        } catch (IllegalArgumentException e) {
            throw new JsonTypeException("Failed parsing '" + text + "' as SQL Date; at path " + reader.getPath(true), e);
        }
    }

    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        writer.value(value == null ? null : value.toString());
    }

    public static final class Factory implements TypeAdapterFactory2 {
        @Override
        public TypeAdapter create(Gson gson, TypeToken type) {
            return type.rawType == Date.class ? new SqlDateAdapter() : null;
        }
    }
}
