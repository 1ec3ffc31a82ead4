/*
 * Turns a content URI back into a file: the first path segment names a registered root directory
 * and the rest is a path under that root. The roots map must be filled before getFileForUri is
 * called. The resolved file must stay inside its root.
 */
package app.core;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class ContentPathResolver {
    public final HashMap roots = new HashMap<>();
    public final String authority;

    /**
     * Matches a path equal to the root, or one that continues with "/" after it, so "/data/abc" is
     * not taken as inside root "/data/ab".
     */
    public static boolean isSameOrSubPath(String path, String rootPath) {
        String normalizedPath = removeTrailingSlash(path);
        String normalizedRoot = removeTrailingSlash(rootPath);
        return normalizedPath.equals(normalizedRoot) || normalizedPath.startsWith(normalizedRoot + "/");
    }

    /** The path without one trailing "/", so "/data/" and "/data" compare equal. */
    public static String removeTrailingSlash(String path) {
        return path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    public ContentPathResolver(String authority) {
        this.authority = authority;
    }

    public final File getFileForUri(Uri uri) {
        String encodedPath = uri.getEncodedPath();
        // Finds the second "/": "/images/a/b.png" gives root name "images" and relative path
        // "a/b.png".
        int indexOf = encodedPath.indexOf(47, 1);
        String rootName = Uri.decode(encodedPath.substring(1, indexOf));
        String relativePath = Uri.decode(encodedPath.substring(indexOf + 1));
        File file = (File) this.roots.get(rootName);
        if (file != null) {
            File file2 = new File(file, relativePath);
            try {
                // The path is made canonical before the containment check, so a relative path
                // whose ".." leads outside the root ends in SecurityException.
                File canonicalFile = file2.getCanonicalFile();
                if (isSameOrSubPath(canonicalFile.getPath(), file.getPath())) {
                    return canonicalFile;
                }
                throw new SecurityException("Resolved path jumped beyond configured root");
            } catch (IOException unused) {
                throw new IllegalArgumentException("Failed to resolve canonical path for " + file2);
            }
        }
        throw new IllegalArgumentException("Unable to find configured root for " + uri);
    }
}
