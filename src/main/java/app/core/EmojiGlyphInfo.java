/*
 * What is known about one emoji glyph while text is scanned: its flags, where bit 4 marks a
 * sequence that is excluded from emoji drawing and the low two bits whether the font has it.
 */
package app.core;

public final class EmojiGlyphInfo {
    public int flags;

    public final boolean isExcluded() {
        return (this.flags & 4) != 0;
    }
}
