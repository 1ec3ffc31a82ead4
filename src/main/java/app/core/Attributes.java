/*
 * The attributes of an HTML element: keys and values in two parallel arrays, in the order they
 * were added. A missing key reads as the empty string. html writes them as they stand in a tag:
 * key="value", or the bare key when the value is empty, with & and " escaped.
 */
package app.core;

import java.io.IOException;
import java.util.Arrays;

public final class Attributes implements Cloneable {
    public int size;
    public String[] keys = new String[3];
    public String[] values = new String[3];

    public int indexOfKey(String key) {
        for (int i = 0; i < size; i++) {
            if (key.equals(keys[i])) {
                return i;
            }
        }
        return -1;
    }

    /** The value stored under key, or the empty string. */
    public String byKey(String key) {
        int index = indexOfKey(key);
        return index == -1 || values[index] == null ? "" : values[index];
    }

    public String get(String key) {
        return byKey(key);
    }

    public void add(String key, String value) {
        if (size == keys.length) {
            int capacity = size * 2;
            keys = Arrays.copyOf(keys, capacity);
            values = Arrays.copyOf(values, capacity);
        }
        keys[size] = key;
        values[size] = value;
        size++;
    }

    /** Sets the value of key, adding it when it is not there yet. */
    public Attributes put(String key, String value) {
        int index = indexOfKey(key);
        if (index != -1) {
            values[index] = value;
        } else {
            add(key, value);
        }
        return this;
    }

    public void addAll(Attributes other) {
        for (int i = 0; i < other.size; i++) {
            put(other.keys[i], other.values[i]);
        }
    }

    public void html(Appendable accum, ParserConfig out) throws IOException {
        for (int i = 0; i < size; i++) {
            accum.append(' ').append(keys[i]);
            String value = values[i];
            if (value != null && !value.isEmpty()) {
                accum.append("=\"");
                for (int j = 0; j < value.length(); j++) {
                    char c = value.charAt(j);
                    if (c == '&') {
                        accum.append("&amp;");
                    } else if (c == '"') {
                        accum.append("&quot;");
                    } else {
                        accum.append(c);
                    }
                }
                accum.append('"');
            }
        }
    }

    @Override
    public Attributes clone() {
        Attributes copy = new Attributes();
        copy.size = size;
        copy.keys = Arrays.copyOf(keys, keys.length);
        copy.values = Arrays.copyOf(values, values.length);
        return copy;
    }
}
