/*
 * Converts between JSON and BigDecimal: a JSON null reads as null, any other token is read as a
 * string and parsed.
 */
package app.core;

import java.io.IOException;
import java.math.BigDecimal;

public class DecimalTypeAdapter extends TypeAdapter {

    @Override
    public final Object read(JsonReader3 jsonReader3) {
        // token 9 is a JSON null
        if (jsonReader3.peek() == 9) {
            jsonReader3.nextNull();
            return null;
        }
        String text = jsonReader3.nextString();
        try {
            return StreamCloser.parseBigDecimal(text);
        } catch (NumberFormatException cause) {
            // Wraps a parse failure with the offending text and the reader's path, keeping the
            // original exception as the cause.
            throw new JsonTypeException(StringFormatter.format("Failed parsing '", text, "' as BigDecimal; at path ") + jsonReader3.getPath(true), cause);
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        // Any value other than a BigDecimal fails this cast with ClassCastException.
        jsonWriter.value((BigDecimal) obj);
    }
}
