/*
 * Holds eleven immutable layout values set once by the constructor. The constructor's parameter
 * order differs from the field order: i is identifier and layout is theme, followed by minWidth,
 * minHeight, maxWidth, maxHeight, scale, gravity, margin, padding and flags.
 */
package app.core;

public final class GridMetrics {
    public final int gravity;
    public final int flags;
    public final int identifier;
    public final int margin;
    public final int maxHeight;
    public final int maxWidth;
    public final int minHeight;
    public final int minWidth;
    public final float scale;
    public final int padding;
    public final TileLayout theme;

    public GridMetrics(
            int i,
            TileLayout layout,
            int i2,
            int i3,
            int i4,
            int i5,
            float f,
            int i6,
            int i7,
            int i8,
            int i9) {
        this.identifier = i;
        this.theme = layout;
        this.minWidth = i2;
        this.minHeight = i3;
        this.maxWidth = i4;
        this.maxHeight = i5;
        this.scale = f;
        this.gravity = i6;
        this.margin = i7;
        this.padding = i8;
        this.flags = i9;
    }
}
