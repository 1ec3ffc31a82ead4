/*
 * A theme text style: size, family, letter spacing and line height, the sizes packed with their
 * unit as BrowserResolver packs them, and the bit set of the values given.
 */
package app.core;

public final class TextStyleHolder {
    public final long fontSize;
    public final FontFamilyHolder fontFamily;
    public final long letterSpacing;
    public final long lineHeight;
    public final int mask;

    public TextStyleHolder(long fontSize, FontFamilyHolder fontFamily, long letterSpacing, long lineHeight, int mask) {
        this.fontSize = fontSize;
        this.fontFamily = fontFamily;
        this.letterSpacing = letterSpacing;
        this.lineHeight = lineHeight;
        this.mask = mask;
    }
}
