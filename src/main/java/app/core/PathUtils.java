/*
 * Reads the root of a FilePath: how many leading characters name the root, or -1 for a relative
 * path.
 */
package app.core;

public final class PathUtils {
    private PathUtils() {
    }

    /**
     * 1 for "/a", 2 for a "\\\\server" share, 3 for a drive such as "C:\\", 2 for a bare "C:", and -1
     * when the path has no root.
     */
    public static int rootLength(FilePath path) {
        String text = path.path;
        if (text.isEmpty()) {
            return -1;
        }
        char first = text.charAt(0);
        if (first == '/') {
            return 1;
        }
        if (first == '\\') {
            return text.length() > 1 && text.charAt(1) == '\\' ? 2 : 1;
        }
        if (text.length() >= 2 && text.charAt(1) == ':' && Character.isLetter(first)) {
            return text.length() > 2 && (text.charAt(2) == '\\' || text.charAt(2) == '/') ? 3 : 2;
        }
        return -1;
    }
}
