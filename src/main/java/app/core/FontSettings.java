/*
 * The font family, style and size factor that a FontApplier applies to a view tree.
 */
package app.core;

public final class FontSettings {
    public final FontFamily family;
    public final FontStyle style;
    public final float scale;

    public FontSettings(FontFamily family, FontStyle style, float scale) {
        this.family = family;
        this.style = style;
        this.scale = scale;
    }
}
