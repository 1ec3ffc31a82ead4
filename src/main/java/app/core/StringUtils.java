/*
 * Small text helpers: blank checks, trimming whitespace or a trailing character, taking a prefix
 * and splitting on any of several characters.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class StringUtils {
    private StringUtils() {}

    /** True when the text is empty or holds only whitespace. */
    public static boolean isBlank(CharSequence text) {
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** The text without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        int start = 0;
        int end = text.length();
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }

    /** The text with every trailing occurrence of c removed: ("a//", '/') gives "a". */
    public static String trimTrailing(String text, char c) {
        int end = text.length();
        while (end > 0 && text.charAt(end - 1) == c) {
            end--;
        }
        return text.substring(0, end);
    }

    /** The first n characters, or the whole text when it is shorter. */
    public static String take(int n, String text) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested character count " + n + " is less than zero.");
        }
        return text.substring(0, Math.min(n, text.length()));
    }

    /**
     * Splits the text at every occurrence of any of the delimiters, keeping empty parts; with no
     * delimiters the whole text is the one part. The flags word is accepted and not read.
     */
    public static List<String> split(CharSequence text, char[] delimiters, int flags) {
        ArrayList<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            for (char d : delimiters) {
                if (ch == d) {
                    parts.add(text.subSequence(start, i).toString());
                    start = i + 1;
                    break;
                }
            }
        }
        parts.add(text.subSequence(start, text.length()).toString());
        return parts;
    }
}
