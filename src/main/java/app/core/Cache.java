/*
 * Where an HTTP client keeps responses: a directory and the most bytes it may hold there.
 */
package app.core;

import java.io.File;

public final class Cache {
    public final File directory;
    public final long maxSize;

    public Cache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }
}
