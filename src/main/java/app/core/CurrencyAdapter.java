/*
 * Reads a string through reader.nextString and turns it into a java.util.Currency, and writes a Currency
 * back as its currency code.
 */
package app.core;

import java.io.IOException;
import java.util.Currency;

public class CurrencyAdapter extends TypeAdapter {
    @Override
    public final Object read(final JsonReader3 reader) {
        final String value = reader.nextString();
        try {
            return Currency.getInstance(value);
        }
        catch (IllegalArgumentException ex) {
            // An unknown code is rethrown as JsonTypeException, whose message names the value and the reader's
            // path, with the original exception as cause.
            throw new JsonTypeException(StringFormatter.builderOf("Failed parsing '", value, "' as Currency; at path ").append(reader.getPath(true)).toString(), ex);
        }
    }

    @Override
    public final void write(final JsonWriter writer, final Object currency) throws IOException {
        writer.value(((Currency)currency).getCurrencyCode());
    }
}
