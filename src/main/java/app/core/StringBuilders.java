/*
 * Builds a text from its parts: start begins a builder with them, and finish appends the last
 * parts to a builder and gives its text. Null parts read "null".
 */
package app.core;

public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder start(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }

    public static String finish(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
