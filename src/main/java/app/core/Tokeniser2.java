/*
 * The markup tokeniser's input: the whole text of a reader, read in chunks of the given size, with
 * a position the tokeniser states move along. positionTracker is kept for callers that track
 * source positions; close closes the reader.
 */
package app.core;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;

public final class Tokeniser2 {
    public static final char EOF = (char) -1;

    private final Reader reader;
    private final String input;
    private int pos;
    public Object positionTracker;

    public Tokeniser2(Reader reader, int bufferSize) {
        this.reader = reader;
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[bufferSize];
        try {
            int read;
            while ((read = reader.read(buffer)) != -1) {
                text.append(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        this.input = text.toString();
    }

    public boolean isEmpty() {
        return this.pos >= this.input.length();
    }

    /** The character at the position, or EOF at the end. */
    public char current() {
        return isEmpty() ? EOF : this.input.charAt(this.pos);
    }

    public char consume() {
        char c = current();
        this.pos++;
        return c;
    }

    public void advance() {
        this.pos++;
    }

    public void unconsume() {
        this.pos--;
    }

    /** The text up to the character (or the end), leaving the position on it. */
    public String consumeTo(char c) {
        int end = this.input.indexOf(c, this.pos);
        return consumeUntil(end);
    }

    /** The text up to the sequence (or the end), leaving the position on it. */
    public String consumeTo(String seq) {
        int end = this.input.indexOf(seq, this.pos);
        return consumeUntil(end);
    }

    /** The text up to the first of the given characters (or the end). */
    public String consumeToAny(String chars) {
        int end = this.pos;
        while (end < this.input.length() && chars.indexOf(this.input.charAt(end)) == -1) {
            end++;
        }
        return consumeUntil(end);
    }

    private String consumeUntil(int end) {
        if (end == -1) {
            end = this.input.length();
        }
        String text = this.input.substring(this.pos, end);
        this.pos = end;
        return text;
    }

    public boolean matches(String seq) {
        return this.input.startsWith(seq, this.pos);
    }

    public boolean matchesIgnoreCase(String seq) {
        return this.input.regionMatches(true, this.pos, seq, 0, seq.length());
    }

    public boolean matchesLetter() {
        return !isEmpty() && Character.isLetter(this.input.charAt(this.pos));
    }

    public void close() {
        try {
            this.reader.close();
        } catch (IOException e) {
            // Closing a reader that has been read to its end has nothing left to lose.
        }
    }
}
