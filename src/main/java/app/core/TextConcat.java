/*
 * Joins the string forms of its parts, in order, with nothing between them; null parts read
 * "null".
 */
package app.core;

public final class TextConcat {
    private TextConcat() {
    }

    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
