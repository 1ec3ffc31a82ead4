/*
 * JSON adapter that reads a number or a JSON null, and writes a Number as its int value or as
 * null.
 */
package app.core;

import java.io.IOException;

public class IntegerTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader3 jsonReader) {
        // 9 is the reader's null token
        if (jsonReader.peek() == 9) {
            jsonReader.nextNull();
            return null;
        }
        try {
            // A malformed number's NumberFormatException is rethrown as JsonTypeException.
            return jsonReader.nextNumber();
        } catch (NumberFormatException e) {
            throw new JsonTypeException(e);
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object value) throws IOException {
        Number number = (Number) value;
        if (number == null) {
            jsonWriter.nullValue();
        } else {
            // intValue truncates and wraps: for example, 3.9 is written as 3, and the long
            // 4294967297 is written as 1.
            jsonWriter.value(number.intValue());
        }
    }
}
