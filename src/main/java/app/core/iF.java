/*
 * What a file system knows of one path: whether it is a file or a directory, its size in bytes
 * (null when unknown) and when it was last changed, in epoch milliseconds (null when unknown).
 */
package app.core;

public final class iF {
    public final boolean isRegularFile;
    public final boolean isDirectory;
    public final Long size;
    public final Long lastModifiedAtMillis;

    public iF(boolean isRegularFile, boolean isDirectory, Long size, Long lastModifiedAtMillis) {
        this.isRegularFile = isRegularFile;
        this.isDirectory = isDirectory;
        this.size = size;
        this.lastModifiedAtMillis = lastModifiedAtMillis;
    }
}
