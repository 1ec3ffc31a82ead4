/*
 * Reads values out of a binary resource bundle held in a ByteBuffer. A resource word keeps its
 * type in the top 4 bits and a 32-bit-word offset in the lower 28; typeTable maps the stored type
 * to the public kind (0 string, 1 binary, 2 table, 3 alias, 7 int, 8 array, 14 int vector, -1
 * none). Strings are stored as a length word followed by UTF-16 units; keys are NUL-terminated
 * ASCII at a byte offset.
 */
package app.core;

import java.nio.ByteBuffer;

public final class NameSource {
    public static final byte[] EMPTY = new byte[0];
    public static final int[] typeTable = {0, 1, 2, 3, 2, 2, 0, 7, 8, 8, -1, -1, -1, -1, 14, -1};

    public final ByteBuffer buffer;

    public NameSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /** The string a string resource word points at; null for any other kind. */
    public String getString(int resource) {
        int type = resource >>> 28;
        int offset = resource & 0x0fffffff;
        if (type != 0 && type != 6) {
            return null;
        }
        if (offset == 0) {
            return "";
        }
        int position = offset << 2;
        int length = this.buffer.getInt(position);
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = this.buffer.getChar(position + 4 + 2 * i);
        }
        return new String(chars);
    }

    public String lookupName(int resource) {
        return getString(resource);
    }

    /** The NUL-terminated key string at a byte offset. */
    public String nameAt(int byteOffset) {
        StringBuilder sb = new StringBuilder();
        for (int i = byteOffset; i < this.buffer.limit(); i++) {
            byte b = this.buffer.get(i);
            if (b == 0) {
                break;
            }
            sb.append((char) (b & 0xff));
        }
        return sb.toString();
    }

    /** The item words of an array resource; an empty array for offset 0 or another kind. */
    public int[] lookupArray(int resource) {
        int type = resource >>> 28;
        int offset = resource & 0x0fffffff;
        if ((type != 8 && type != 14) || offset == 0) {
            return new int[0];
        }
        int position = offset << 2;
        int count = this.buffer.getInt(position);
        int[] items = new int[count];
        for (int i = 0; i < count; i++) {
            items[i] = this.buffer.getInt(position + 4 + 4 * i);
        }
        return items;
    }

    /** The items of an array resource as a container; null for any other kind. */
    public NameIndex getArray(int resource) {
        int type = resource >>> 28;
        if (type != 8) {
            return null;
        }
        return new NameIndex(lookupArray(resource));
    }
}
