/*
 * The look of a glass panel that ElevationShadowDrawable draws: its fill colour, the alphas of its
 * gradient stroke, top highlight and bottom shade, the tint that a plain (non-glass) background is
 * filled with, and the stroke width in dp. The presets name the panel roles; copy derives a style
 * from one, where each bit clear in mask takes a given value: bit 0 the fill from fill, bit 1 the
 * stroke alpha from strokeAlpha, bit 2 the highlight alpha from value and bit 4 the tint from value.
 * The other fields always come from the style.
 */
package app.core;

public final class GlassStyle {
    public static final GlassStyle DEFAULT = new GlassStyle(0x26FFFFFF, 90, 60, 40, 0x40FFFFFF, 1.0f);
    public static final GlassStyle PANEL = new GlassStyle(0x33202830, 80, 50, 60, 0xE6202830, 1.0f);
    public static final GlassStyle CARD = new GlassStyle(0x2E1E2A3A, 90, 55, 50, 0xE61E2A3A, 1.0f);
    public static final GlassStyle CONTROL = new GlassStyle(0x33FFFFFF, 110, 70, 30, 0x4DFFFFFF, 1.0f);
    public static final GlassStyle BUTTON = new GlassStyle(0x40FFFFFF, 120, 80, 30, 0x59FFFFFF, 1.0f);
    public static final GlassStyle CHIP = new GlassStyle(0x29FFFFFF, 100, 60, 30, 0x40FFFFFF, 1.0f);
    public static final GlassStyle ITEM = new GlassStyle(0x1FFFFFFF, 70, 45, 35, 0x33FFFFFF, 1.0f);
    public static final GlassStyle TINTED = new GlassStyle(0x403A6EA5, 100, 60, 40, 0xCC3A6EA5, 1.0f);
    public static final GlassStyle NEUTRAL = new GlassStyle(0x2E808080, 80, 50, 40, 0x66808080, 1.0f);
    public static final GlassStyle BANNER = new GlassStyle(0x14FFFFFF, 100, 70, 70, 0x26FFFFFF, 1.0f);
    public static final GlassStyle ACTIVE_STYLE = new GlassStyle(0x00000000, 230, 110, 0, 0x4DFFFFFF, 2.0f);

    public final int fillColor;
    public final int strokeAlpha;
    public final int highlightAlpha;
    public final int shadeAlpha;
    public final int tint;
    public final float strokeWidth;

    public GlassStyle(int fillColor, int strokeAlpha, int highlightAlpha, int shadeAlpha, int tint, float strokeWidth) {
        this.fillColor = fillColor;
        this.strokeAlpha = strokeAlpha;
        this.highlightAlpha = highlightAlpha;
        this.shadeAlpha = shadeAlpha;
        this.tint = tint;
        this.strokeWidth = strokeWidth;
    }

    public static GlassStyle copy(GlassStyle style, int fill, int strokeAlpha, int value, int mask) {
        return new GlassStyle(
                (mask & 1) != 0 ? style.fillColor : fill,
                (mask & 2) != 0 ? style.strokeAlpha : strokeAlpha,
                (mask & 4) != 0 ? style.highlightAlpha : value,
                style.shadeAlpha,
                (mask & 16) != 0 ? style.tint : value,
                style.strokeWidth);
    }
}
