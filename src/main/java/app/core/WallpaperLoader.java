/*
 * Holds a lock, an insertion-ordered entry map, an insertion-ordered pending set and a volatile
 * closed flag, plus a static helper that closes a resource.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class WallpaperLoader {
    public volatile boolean closed;
    public final Mutex2 lock = new Mutex2();
    public final LinkedHashMap entries = new LinkedHashMap<>();
    public final LinkedHashSet pending = new LinkedHashSet<>();

    // closes the resource and rethrows any failure unchecked
    public static void closeQuietly(AutoCloseable c) {
        // A null resource is ignored and nothing is thrown.
        if (c != null) {
            try {
                Bits.closeQuietly(c);
                return;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
