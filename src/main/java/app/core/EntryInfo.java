/*
 * Where one entry of a ZipArchive starts and how many bytes of data it holds.
 */
package app.core;

public final class EntryInfo {
    public final int offset;
    public final int size;

    public EntryInfo(int offset, int size) {
        this.offset = offset;
        this.size = size;
    }
}
