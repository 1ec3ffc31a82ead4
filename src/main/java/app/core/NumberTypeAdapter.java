/*
 * Reads JSON numbers as Number values and writes them as they are; JSON null maps to Java
 * null in both directions.
 */
package app.core;

import java.io.IOException;

public class NumberTypeAdapter extends TypeAdapter {

  @Override public final Object read(JsonReader3 in) {
    if (in.peek() == 9) {
      in.nextNull();
      return null;
    }

    try {
      return in.nextNumber();
    } catch (NumberFormatException e) {
      // A malformed number surfaces as JsonTypeException, wrapping the parse error.
      throw new JsonTypeException(e);
    }
  }

  @Override public final void write(JsonWriter out, Object obj) throws IOException {
    Number value = (Number) obj;
    if (value == null) {
      out.nullValue();
      return;
    }

    out.value(value);
  }
}
