/*
 * Constants of the half-precision float decoding: the float whose bits are 0x3F000000 (0.5),
 * subtracted after a denormal half's mantissa is placed under that exponent.
 */
package app.core;

public final class HalfFloats {
    public static final float DENORMAL_BIAS = Float.intBitsToFloat(0x3F000000);

    private HalfFloats() {
    }
}
