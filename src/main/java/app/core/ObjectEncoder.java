/*
 * Writes one value of type T through the encoder context it is given, mostly a FieldWriter, under
 * the field descriptors the implementing encoder declares.
 */
package app.core;

import java.io.IOException;

public interface ObjectEncoder<T> {
    void encode(T value, Object context) throws IOException;
}
