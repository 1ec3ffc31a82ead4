/*
 * A text style of the type scale: size, weight, font, line height and tracking. copyWith makes a
 * copy of a base style with the given values; a null value keeps the base's.
 */
package app.core;

public final class StyleSpec {
    public final Object fontSize;
    public final Object fontWeight;
    public final Object fontFamily;
    public final Object lineHeight;
    public final Object letterSpacing;

    public StyleSpec(Object fontSize, Object fontWeight, Object fontFamily, Object lineHeight, Object letterSpacing) {
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.fontFamily = fontFamily;
        this.lineHeight = lineHeight;
        this.letterSpacing = letterSpacing;
    }

    public static StyleSpec copyWith(StyleSpec base, Object fontSize, Object fontWeight, Object fontFamily,
            Object lineHeight, Object letterSpacing, Object unusedFirst, Object unusedSecond, int mask) {
        return new StyleSpec(
                fontSize != null ? fontSize : base.fontSize,
                fontWeight != null ? fontWeight : base.fontWeight,
                fontFamily != null ? fontFamily : base.fontFamily,
                lineHeight != null ? lineHeight : base.lineHeight,
                letterSpacing != null ? letterSpacing : base.letterSpacing);
    }
}
