/*
 * The encoder an EncoderRegistry falls back on for a class that has no encoder of its own: it
 * refuses the value, naming its class.
 */
package app.core;

import java.io.IOException;

public final class FallbackEncoder implements ObjectEncoder {
    @Override
    public void encode(Object value, Object context) throws IOException {
        throw new IOException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
