/*
 * The Unicode property alias tables of ICU's pnames.icu data: l holds the value maps (a count of
 * property ranges, then for each range its start, its limit and two ints per property, the second
 * pointing at that property's value map), I holds the name groups as one string of NUL-ended
 * names, each group led by its name count. lI is the one instance, read from the ICU data that the
 * class path carries. Without that data both tables are empty, so every lookup reports an unknown
 * property.
 */
package app.core;

import android.icu.util.VersionInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class SD0 {
    public static final SD0 lI = load();

    public final int[] l;
    public final String I;

    SD0(int[] valueMaps, String nameGroups) {
        this.l = valueMaps;
        this.I = nameGroups;
    }

    static SD0 load() {
        try {
            byte[] data = read();
            if (data != null) {
                return parse(ByteBuffer.wrap(data));
            }
        } catch (IOException | RuntimeException e) {
            // Unreadable data counts as none.
        }
        return new SD0(new int[]{0}, "");
    }

    /** The pnames.icu file of the ICU data on the class path, or null. */
    static byte[] read() throws IOException {
        String dir = "icudt" + VersionInfo.ICU_VERSION.getMajor() + "b";
        String[] paths = {"android/icu/impl/data/" + dir + "/pnames.icu", "com/ibm/icu/impl/data/" + dir + "/pnames.icu"};
        ClassLoader loader = SD0.class.getClassLoader();
        for (String path : paths) {
            InputStream in = loader == null ? null : loader.getResourceAsStream(path);
            if (in == null) {
                continue;
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            } finally {
                in.close();
            }
        }
        return null;
    }

    /**
     * Reads a big-endian ICU data file of format "pnam": its header, then the indexes (the byte
     * offsets of the value maps, the byte tries, the name groups and their end), then the tables.
     */
    static SD0 parse(ByteBuffer bytes) throws IOException {
        int headerSize = bytes.getShort(0) & 0xFFFF;
        if ((bytes.get(2) & 0xFF) != 0xDA || (bytes.get(3) & 0xFF) != 0x27 || bytes.get(8) == 0
                || bytes.get(12) != 'p' || bytes.get(13) != 'n' || bytes.get(14) != 'a' || bytes.get(15) != 'm') {
            throw new IOException("not big-endian pnames data");
        }
        bytes.position(headerSize);
        ByteBuffer body = bytes.slice();
        int indexesLength = body.getInt(0) / 4;
        if (indexesLength < 8) {
            throw new IOException("too few indexes");
        }
        int valueMapsOffset = body.getInt(0);
        int bytesTriesOffset = body.getInt(4);
        int nameGroupsOffset = body.getInt(8);
        int nameGroupsEnd = body.getInt(12);
        int[] valueMaps = new int[(bytesTriesOffset - valueMapsOffset) / 4];
        for (int i = 0; i < valueMaps.length; i++) {
            valueMaps[i] = body.getInt(valueMapsOffset + 4 * i);
        }
        StringBuilder names = new StringBuilder(nameGroupsEnd - nameGroupsOffset);
        for (int i = nameGroupsOffset; i < nameGroupsEnd; i++) {
            names.append((char) (body.get(i) & 0xFF));
        }
        return new SD0(valueMaps, names.toString());
    }
}
