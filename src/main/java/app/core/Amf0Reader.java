/*
 * Decodes AMF0-encoded values from a WavChunkBuffer. readValue dispatches on a type tag and
 * recurses into nested objects, ECMA arrays and strict arrays, while readString and readEcmaArray
 * read the length-prefixed parts. Unknown types yield null, and null values are left out of every
 * map and list.
 */
package app.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class Amf0Reader extends ChoiceBase {
    public long duration;
    public long[] startTimes;
    public long[] endTimes;

    /**
     * Tag handling: 0 is a number, 1 a boolean, 2 a string, 3 an object, 8 an ECMA array, 10 a
     * strict array and 11 a date. Numbers are 8-byte doubles read through readLongBits. Any other
     * tag returns null without consuming bytes.
     */
    public static Serializable readValue(int type, WavChunkBuffer buffer) {
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type != 8) {
                            if (type == 10) {
                                int count = buffer.readUnsignedIntToInt();
                                ArrayList list = new ArrayList();
                                for (int i = 0; i < count; i++) {
                                    Serializable v = readValue(buffer.readUnsignedByte(), buffer);
                                    if (v != null) {
                                        list.add(v);
                                    }
                                }
                                return list;
                            }
                            if (type != 11) {
                                return null;
                            }
                            // A date is a double count of milliseconds, truncated to long, and the
                            // two bytes after it are skipped.
                            double d = Double.longBitsToDouble(buffer.readLong());
                            buffer.skipBytes(2);
                            return new Date((long) d);
                        }
                        return readEcmaArray(buffer);
                    }
                    HashMap map = new HashMap();
                    // Object properties run until a type byte of 9. The key read just before that
                    // marker is discarded.
                    while (true) {
                        String key = readString(buffer);
                        int typeByte = buffer.readUnsignedByte();
                        if (typeByte == 9) break;
                        Serializable v = readValue(typeByte, buffer);
                        if (v != null) {
                            map.put(key, v);
                        }
                    }
                    return map;
                }
                return readString(buffer);
            }
            boolean z = false;
            if (buffer.readUnsignedByte() == 1) {
                z = true;
            }
            return z;
        }
        return Double.longBitsToDouble(buffer.readLong());
    }

    /**
     * Reads an unsigned 16-bit length and then that many bytes, decoded with the platform default
     * charset. Position moves past the bytes.
     */
    public static String readString(WavChunkBuffer buffer) {
        int length = buffer.readUnsignedShort();
        int off = buffer.position;
        buffer.skipBytes(length);
        return new String(buffer.data, off, length);
    }

    /**
     * An unsigned 32-bit count gives the number of key/value pairs, and pairs whose value is null
     * are not stored.
     */
    public static HashMap readEcmaArray(WavChunkBuffer buffer) {
        int count = buffer.readUnsignedIntToInt();
        HashMap map = new HashMap();
        for (int i = 0; i < count; i++) {
            String key = readString(buffer);
            Serializable v = readValue(buffer.readUnsignedByte(), buffer);
            if (v != null) {
                map.put(key, v);
            }
        }
        return map;
    }

    public Amf0Reader(Object delegate) {
        super(delegate);
    }
}
