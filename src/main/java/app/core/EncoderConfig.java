/*
 * The JSON encoder's setup: the encoder registered for each type, and whether fields whose value
 * is null are left out.
 */
package app.core;

import java.util.HashMap;

public final class EncoderConfig {
    public final HashMap<Class, ObjectEncoder> encoders = new HashMap<>();
    public boolean ignoreNullValues;

    public final EncoderConfig register(Class type, ObjectEncoder encoder) {
        this.encoders.put(type, encoder);
        return this;
    }
}
