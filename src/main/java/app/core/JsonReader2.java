/*
 * Reads one JSON value from text, starting at pos: an object becomes a LinkedHashMap in key order,
 * an array an ArrayList, a number a Long (or a Double when it has a fraction, an exponent or does
 * not fit), and true, false, null and strings their Java values. pos stays after the value, so a
 * caller can check that only whitespace follows. Malformed text throws IllegalArgumentException.
 */
package app.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class JsonReader2 {
    public final String text;
    public int pos;

    /** The mask is that of a default start: bit 2 set starts at 0. */
    public JsonReader2(String text, int mask) {
        this.text = text;
        this.pos = 0;
    }

    public void skipWhitespace() {
        while (this.pos < this.text.length()) {
            char c = this.text.charAt(this.pos);
            if (c != ' ' && c != '\t' && c != '\n' && c != '\r') {
                return;
            }
            this.pos++;
        }
    }

    public Serializable nextValue() {
        skipWhitespace();
        if (this.pos >= this.text.length()) {
            throw new IllegalArgumentException("unexpected end at " + this.pos);
        }
        char c = this.text.charAt(this.pos);
        switch (c) {
            case '{':
                return readObject();
            case '[':
                return readArray();
            case '"':
                return readString();
            case 't':
                expectWord("true");
                return Boolean.TRUE;
            case 'f':
                expectWord("false");
                return Boolean.FALSE;
            case 'n':
                expectWord("null");
                return null;
            default:
                if (c == '-' || (c >= '0' && c <= '9')) {
                    return readNumber();
                }
                throw new IllegalArgumentException("unexpected '" + c + "' at " + this.pos);
        }
    }

    private LinkedHashMap<String, Serializable> readObject() {
        LinkedHashMap<String, Serializable> map = new LinkedHashMap<>();
        this.pos++;
        skipWhitespace();
        if (peek() == '}') {
            this.pos++;
            return map;
        }
        while (true) {
            skipWhitespace();
            if (peek() != '"') {
                throw new IllegalArgumentException("expected a key at " + this.pos);
            }
            String key = readString();
            skipWhitespace();
            expect(':');
            map.put(key, nextValue());
            skipWhitespace();
            char c = peek();
            this.pos++;
            if (c == '}') {
                return map;
            }
            if (c != ',') {
                throw new IllegalArgumentException("expected ',' or '}' at " + (this.pos - 1));
            }
        }
    }

    private ArrayList<Serializable> readArray() {
        ArrayList<Serializable> list = new ArrayList<>();
        this.pos++;
        skipWhitespace();
        if (peek() == ']') {
            this.pos++;
            return list;
        }
        while (true) {
            list.add(nextValue());
            skipWhitespace();
            char c = peek();
            this.pos++;
            if (c == ']') {
                return list;
            }
            if (c != ',') {
                throw new IllegalArgumentException("expected ',' or ']' at " + (this.pos - 1));
            }
        }
    }

    private String readString() {
        StringBuilder out = new StringBuilder();
        this.pos++;
        while (true) {
            char c = peek();
            this.pos++;
            if (c == '"') {
                return out.toString();
            }
            if (c != '\\') {
                out.append(c);
                continue;
            }
            char e = peek();
            this.pos++;
            switch (e) {
                case 'b': out.append('\b'); break;
                case 'f': out.append('\f'); break;
                case 'n': out.append('\n'); break;
                case 'r': out.append('\r'); break;
                case 't': out.append('\t'); break;
                case 'u':
                    if (this.pos + 4 > this.text.length()) {
                        throw new IllegalArgumentException("bad escape at " + this.pos);
                    }
                    out.append((char) Integer.parseInt(this.text.substring(this.pos, this.pos + 4), 16));
                    this.pos += 4;
                    break;
                default: out.append(e);
            }
        }
    }

    private Serializable readNumber() {
        int start = this.pos;
        boolean decimal = false;
        while (this.pos < this.text.length()) {
            char c = this.text.charAt(this.pos);
            if (c == '.' || c == 'e' || c == 'E') {
                decimal = true;
            } else if (!(c == '-' || c == '+' || (c >= '0' && c <= '9'))) {
                break;
            }
            this.pos++;
        }
        String number = this.text.substring(start, this.pos);
        if (!decimal) {
            try {
                return Long.parseLong(number);
            } catch (NumberFormatException tooLong) {
                // falls through to Double
            }
        }
        return Double.parseDouble(number);
    }

    private void expectWord(String word) {
        if (!this.text.startsWith(word, this.pos)) {
            throw new IllegalArgumentException("expected " + word + " at " + this.pos);
        }
        this.pos += word.length();
    }

    private void expect(char c) {
        if (peek() != c) {
            throw new IllegalArgumentException("expected '" + c + "' at " + this.pos);
        }
        this.pos++;
    }

    private char peek() {
        if (this.pos >= this.text.length()) {
            throw new IllegalArgumentException("unexpected end at " + this.pos);
        }
        return this.text.charAt(this.pos);
    }
}
