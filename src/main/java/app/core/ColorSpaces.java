/*
 * The colour spaces that packed colours name by their six-bit id. sRGB, id 0, is the only one the
 * app packs with, so it is also the fallback.
 */
package app.core;

public final class ColorSpaces {
    public static final ColorSpaceDef SRGB = new ColorSpaceDef((long) ColorModels.RGB << 32, 0, true, 0f, 1f, "sRGB IEC61966-2.1");
    public static final ColorSpaceDef FALLBACK = SRGB;
    public static final ColorSpaceDef[] BY_ID = {SRGB};

    private ColorSpaces() {
    }
}
