/*
 * Reads a string through reader.O0O and turns it into a java.util.Currency, and writes a Currency
 * back as its currency code.
 */
package app.core;

import java.io.IOException;
import java.util.Currency;

public class CurrencyAdapter extends OC0 {
    @Override
    public final Object I(final JsonReader3 reader) {
        final String value = reader.O0O();
        try {
            return Currency.getInstance(value);
        }
        catch (IllegalArgumentException ex) {
            // An unknown code is rethrown as JsonTypeException, whose message names the value and the reader's
            // path, with the original exception as cause.
            throw new JsonTypeException(StringFormatter.builderOf("Failed parsing '", value, "' as Currency; at path ").append(reader.lo(true)).toString(), ex);
        }
    }

    @Override
    public final void ll(final aU writer, final Object currency) throws IOException {
        writer.loo(((Currency)currency).getCurrencyCode());
    }
}
