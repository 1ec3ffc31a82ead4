/*
 * An entry of a cache. In a memory cache it holds the cached value and its size; in a disk cache
 * it holds the files an edit writes, whether the entry has been written whole (readable) and the
 * editor that is writing it now, if any. A saved update config is read back as one as well.
 */
package app.core;

import java.io.File;

public final class CacheEntry {
    public Object value;
    public int size;
    public File[] dirtyFiles;
    public boolean readable;
    public UpdateManager currentEditor;

    public CacheEntry() {
    }

    public CacheEntry(Object value, int size) {
        this.value = value;
        this.size = size;
    }
}
