/*
 * Writes one value's fields through the FieldWriter given as context.
 */
package app.core;

import java.io.IOException;

public interface ValueEncoder {
    void encode(Object value, Object context) throws IOException;
}
