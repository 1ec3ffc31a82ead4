/*
 * Finds the emoji sequences of a text once the emoji data is loaded: it keeps the span factory
 * (deviceIdentity), the loaded data (uiFactory), the glyph check (callbacks) and the glyph info of
 * each sequence it has seen. process hands the sequence between start and end, with its glyph
 * info, to the callback and returns the callback's result; the same sequence always gets the same
 * glyph info, so a mark that a callback sets on it stays.
 */
package app.core;

import java.util.HashMap;

public final class EmojiProcessor {
    public DeviceIdentity deviceIdentity;
    public UiFactory uiFactory;
    public Callbacks callbacks;
    public final HashMap glyphs = new HashMap();

    /** A maxEmojiCount of 0, or an empty range, tells the callback of nothing. */
    public final Object process(CharSequence text, int start, int end, int maxEmojiCount, boolean processAll, EmojiMatchCallback callback) {
        if (maxEmojiCount > 0 && start < end) {
            String sequence = text.subSequence(start, end).toString();
            EmojiGlyphInfo glyph = (EmojiGlyphInfo) this.glyphs.get(sequence);
            if (glyph == null) {
                glyph = new EmojiGlyphInfo();
                this.glyphs.put(sequence, glyph);
            }
            callback.filter(text, start, end, glyph);
        }
        return callback.getResult();
    }
}
