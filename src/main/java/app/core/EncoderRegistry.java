/*
 * The encoders of a message format: the object encoders by class, the value encoders by class,
 * the fallback for any other class, and the format's kind.
 */
package app.core;

import java.util.Map;

public final class EncoderRegistry {
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final FallbackEncoder fallback;
    public final int kind;

    public EncoderRegistry(Map objectEncoders, Map valueEncoders, FallbackEncoder fallback, int kind) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallback = fallback;
        this.kind = kind;
    }
}
