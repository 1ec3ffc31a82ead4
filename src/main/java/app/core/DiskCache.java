/*
 * A cache of files in one directory, each entry holding valueCount values. An edit writes the
 * entry's dirty files; completeEdit then makes them the entry's values on success, or throws them
 * away, and frees the entry for the next editor.
 */
package app.core;

import java.io.File;

public final class DiskCache {
    public final File directory;
    public final int valueCount;

    public DiskCache(File directory, int valueCount) {
        this.directory = directory;
        this.valueCount = valueCount;
    }

    public static synchronized void completeEdit(DiskCache cache, UpdateManager editor, boolean success) {
        CacheEntry entry = (CacheEntry) editor.owner;
        if (entry.currentEditor != editor) {
            throw new IllegalStateException();
        }
        boolean[] written = (boolean[]) editor.cache;
        if (success && !entry.readable) {
            // A new entry must have had every one of its values written.
            for (int i = 0; i < cache.valueCount; i++) {
                if (!written[i] || !entry.dirtyFiles[i].exists()) {
                    success = false;
                    break;
                }
            }
        }
        if (!success) {
            for (int i = 0; i < cache.valueCount; i++) {
                entry.dirtyFiles[i].delete();
            }
        } else {
            entry.readable = true;
        }
        entry.currentEditor = null;
    }
}
