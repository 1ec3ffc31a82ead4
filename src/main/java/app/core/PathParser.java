/*
 * Reads a path out of a buffer. With normalize, "." segments and empty segments are dropped and
 * ".." takes away the segment before it (a relative path keeps a leading "..").
 */
package app.core;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public final class PathParser {
    private PathParser() {
    }

    public static FilePath toPath(Buffer2 buffer, boolean normalize) {
        String text = buffer.readString(buffer.size, StandardCharsets.UTF_8);
        if (!normalize) {
            return new FilePath(text);
        }
        boolean absolute = text.startsWith("/");
        ArrayList<String> segments = new ArrayList<>();
        for (String segment : text.split("/")) {
            if (segment.isEmpty() || segment.equals(".")) continue;
            if (segment.equals("..") && !segments.isEmpty() && !segments.get(segments.size() - 1).equals("..")) {
                segments.remove(segments.size() - 1);
            } else if (!(segment.equals("..") && absolute)) {
                segments.add(segment);
            }
        }
        String joined = String.join("/", segments);
        return new FilePath(absolute ? "/" + joined : joined.isEmpty() ? "." : joined);
    }
}
