/*
 * A colour space as packed colours need it: its model (component count in the upper 32 bits),
 * its id among the known spaces (-1 for none), whether it is sRGB, its component range and its name.
 */
package app.core;

public final class ColorSpaceDef {
    public final long model;
    public final int id;
    public final boolean isSrgb;
    public final float minValue;
    public final float maxValue;
    public final String name;

    public ColorSpaceDef(long model, int id, boolean isSrgb, float minValue, float maxValue, String name) {
        this.model = model;
        this.id = id;
        this.isSrgb = isSrgb;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.name = name;
    }
}
