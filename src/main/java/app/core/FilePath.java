/*
 * A file system path held as its text, with '/' between its segments.
 */
package app.core;

public final class FilePath {
    /** The platform's separator between path segments. */
    public static final String separator = java.io.File.separator;

    public final String path;

    public FilePath(String path) {
        this.path = path;
    }

    /** The last segment: "c.txt" for "a/b/c.txt". */
    public String getName() {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FilePath && ((FilePath) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path;
    }
}
