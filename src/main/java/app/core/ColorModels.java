/*
 * Colour models by their component count, as ColorSpaceDef keeps it in the upper 32 bits of its
 * model.
 */
package app.core;

public final class ColorModels {
    public static final int RGB = 3;

    private ColorModels() {
    }
}
