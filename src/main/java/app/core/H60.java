/*
 * Writes one value's fields to a FieldWriter: l takes the value and the writer.
 */
package app.core;

import java.io.IOException;

public interface H60 {
    void l(Object value, Object output) throws IOException;
}
