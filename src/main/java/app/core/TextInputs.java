/*
 * Text typed into a studio settings field, made ready to store: surrounding spaces are dropped and
 * the rest is cut to the field's maxLength characters.
 */
package app.core;

public final class TextInputs {
    private TextInputs() {
    }

    public static String normalize(int maxLength, String value) {
        String text = value.trim();
        return text.length() > maxLength ? text.substring(0, Math.max(maxLength, 0)) : text;
    }
}
