/*
 * Told of each emoji sequence found in a text, between start and end; answers whether the scan
 * goes on, and may mark the sequence's glyph info.
 */
package app.core;

public interface EmojiMatchCallback {
    boolean filter(CharSequence source, int start, int end, EmojiGlyphInfo glyph);

    /** What the scan produced, once it has ended. */
    Object getResult();
}
