/*
 * Encoders shared by every EncoderRegistry: FALLBACK refuses any class that has no encoder.
 */
package app.core;

public final class DefaultEncoders {
    public static final FallbackEncoder FALLBACK = new FallbackEncoder();

    private DefaultEncoders() {
    }
}
