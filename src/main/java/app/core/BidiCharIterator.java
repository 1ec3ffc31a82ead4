/*
 * Walks a text one character (or surrogate pair) at a time and tells each one's bidi
 * directionality. Below U+0700 the type comes from LATIN1_TYPES, a table filled once from
 * Character.getDirectionality. pos is the position of the next character forward; previous
 * steps back over the one before it.
 */
package app.core;

public final class BidiCharIterator {
    public static final int TABLE_SIZE = 0x700;
    public static final byte[] LATIN1_TYPES = new byte[TABLE_SIZE];

    static {
        for (int i = 0; i < TABLE_SIZE; i++) {
            LATIN1_TYPES[i] = Character.getDirectionality(i);
        }
    }

    public final CharSequence text;
    public final int length;
    public int pos;
    public char currentChar;

    public BidiCharIterator(CharSequence text) {
        this.text = text;
        this.length = text.length();
    }

    public final byte previousDirectionality() {
        char ch = this.text.charAt(this.pos - 1);
        this.currentChar = ch;
        if (Character.isLowSurrogate(ch)) {
            int codePoint = Character.codePointBefore(this.text, this.pos);
            this.pos -= Character.charCount(codePoint);
            return Character.getDirectionality(codePoint);
        }
        this.pos--;
        return ch < TABLE_SIZE ? LATIN1_TYPES[ch] : Character.getDirectionality(ch);
    }
}
