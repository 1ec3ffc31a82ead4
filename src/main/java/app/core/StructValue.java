/*
 * The attributes of a markup node: keys and values in two parallel arrays, in insertion order.
 * Keys that start with '/' are internal (such as the base URI) and are neither iterated nor
 * written out. get and byKey give "" for a missing key.
 */
package app.core;

import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;

public class StructValue implements Iterable, Cloneable {
    public int size;
    public String[] keys = new String[3];
    public Object[] values = new Object[3];

    public static boolean isInternalKey(String key) {
        return key != null && key.length() > 1 && key.charAt(0) == '/';
    }

    public final int indexOfKey(String key) {
        for (int i = 0; i < size; i++) {
            if (key.equals(keys[i])) {
                return i;
            }
        }
        return -1;
    }

    public final String get(String key) {
        int i = indexOfKey(key);
        return i == -1 || values[i] == null ? "" : (String) values[i];
    }

    public final String byKey(String key) {
        return get(key);
    }

    /** Appends the pair without looking for an existing key. */
    public final void add(String key, String value) {
        if (size == keys.length) {
            int capacity = Math.max(3, size * 2);
            keys = Arrays.copyOf(keys, capacity);
            values = Arrays.copyOf(values, capacity);
        }
        keys[size] = key;
        values[size] = value;
        size++;
    }

    /** Sets the value of an existing key in place, or adds the pair. */
    public final StructValue put(String key, String value) {
        int i = indexOfKey(key);
        if (i != -1) {
            values[i] = value;
        } else {
            add(key, value);
        }
        return this;
    }

    public final void addAll(StructValue other) {
        for (int i = 0; i < other.size; i++) {
            put(other.keys[i], (String) other.values[i]);
        }
    }

    public final void remove(int index) {
        int shifted = size - index - 1;
        if (shifted > 0) {
            System.arraycopy(keys, index + 1, keys, index, shifted);
            System.arraycopy(values, index + 1, values, index, shifted);
        }
        size--;
        keys[size] = null;
        values[size] = null;
    }

    /** Writes each non-internal attribute as ' key="value"', escaping '&', '"' and no-break spaces. */
    public final void html(Appendable accum, ParserConfig out) throws IOException {
        for (int i = 0; i < size; i++) {
            if (isInternalKey(keys[i])) {
                continue;
            }
            accum.append(' ').append(keys[i]);
            Object value = values[i];
            if (value == null) {
                continue;
            }
            accum.append("=\"");
            String text = (String) value;
            for (int c = 0; c < text.length(); c++) {
                char ch = text.charAt(c);
                if (ch == '&') {
                    accum.append("&amp;");
                } else if (ch == '"') {
                    accum.append("&quot;");
                } else if (ch == '\u00a0') {
                    accum.append("&nbsp;");
                } else {
                    accum.append(ch);
                }
            }
            accum.append('"');
        }
    }

    @Override
    public final Iterator iterator() {
        return new MultiSourceIterator(this);
    }

    @Override
    public final StructValue clone() {
        try {
            StructValue copy = (StructValue) super.clone();
            copy.keys = Arrays.copyOf(keys, size);
            copy.values = Arrays.copyOf(values, size);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
