/*
 * Small text helpers: blank and number checks, trimming whitespace or a character at either end,
 * taking or dropping characters, searching with or without case, cutting around a delimiter and
 * splitting into parts, lines or chunks.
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

    public static boolean isNullOrBlank(String text) {
        return text == null || isBlank(text);
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** True for a non-empty text of decimal digits only. */
    public static boolean isNumeric(String text) {
        if (text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isDigit(text.charAt(i))) {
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

    /** The text with every leading occurrence of c removed: ("//a", '/') gives "a". */
    public static String trimLeading(String text, char c) {
        int start = 0;
        while (start < text.length() && text.charAt(start) == c) {
            start++;
        }
        return text.substring(start);
    }

    public static String removePrefix(String text, String prefix) {
        return text.startsWith(prefix) ? text.substring(prefix.length()) : text;
    }

    public static String removeSuffix(String text, String suffix) {
        return text.endsWith(suffix) ? text.substring(0, text.length() - suffix.length()) : text;
    }

    /** The first n characters, or the whole text when it is shorter. */
    public static String take(int n, String text) {
        checkCount(n);
        return text.substring(0, Math.min(n, text.length()));
    }

    /** The text without its first n characters. */
    public static String drop(int n, String text) {
        checkCount(n);
        return text.substring(Math.min(n, text.length()));
    }

    /** The text without its last n characters. */
    public static String dropLast(int n, String text) {
        checkCount(n);
        return text.substring(0, Math.max(text.length() - n, 0));
    }

    private static void checkCount(int n) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested character count " + n + " is less than zero.");
        }
    }

    /** A split limit must not be negative; 0 means no limit. */
    public static void checkLimit(int limit) {
        if (limit < 0) {
            throw new IllegalArgumentException("Limit must be non-negative, but was " + limit);
        }
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return indexOf(text, other.toString(), 0, ignoreCase) >= 0;
    }

    public static boolean contains(CharSequence text, char c) {
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == c) {
                return true;
            }
        }
        return false;
    }

    /** True when word stands in the text with no letter or digit right before or after it. */
    public static boolean containsWord(String text, String word) {
        if (word.isEmpty()) {
            return false;
        }
        for (int i = text.indexOf(word); i >= 0; i = text.indexOf(word, i + 1)) {
            int end = i + word.length();
            boolean startsWord = i == 0 || !Character.isLetterOrDigit(text.charAt(i - 1));
            boolean endsWord = end == text.length() || !Character.isLetterOrDigit(text.charAt(end));
            if (startsWord && endsWord) {
                return true;
            }
        }
        return false;
    }

    /** The first index at or after from where other stands in the text, or -1. */
    public static int indexOf(CharSequence text, String other, int from, boolean ignoreCase) {
        int last = text.length() - other.length();
        for (int i = Math.max(from, 0); i <= last; i++) {
            if (text.toString().regionMatches(ignoreCase, i, other, 0, other.length())) {
                return i;
            }
        }
        return -1;
    }

    /** The part before the first delimiter, or the whole text when there is none. */
    public static String substringBefore(char delimiter, String text) {
        int index = text.indexOf(delimiter);
        return index < 0 ? text : text.substring(0, index);
    }

    /** The part after the first delimiter, or missing when there is none. */
    public static String substringAfter(String text, char delimiter, String missing) {
        int index = text.indexOf(delimiter);
        return index < 0 ? missing : text.substring(index + 1);
    }

    /** The part after the last delimiter, or missing when there is none. */
    public static String substringAfterLast(String text, char delimiter, String missing) {
        int index = text.lastIndexOf(delimiter);
        return index < 0 ? missing : text.substring(index + 1);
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

    /** The lines of the text, split at \r\n, \n or \r. */
    public static List<String> lines(String text) {
        ArrayList<String> lines = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == '\n' || ch == '\r') {
                lines.add(text.substring(start, i));
                if (ch == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n') {
                    i++;
                }
                start = i + 1;
            }
        }
        lines.add(text.substring(start));
        return lines;
    }

    /** The text cut into pieces of size characters; the last piece may be shorter. */
    public static List<String> chunk(int size, String text) {
        if (size <= 0) {
            throw new IllegalArgumentException("size " + size + " must be greater than zero.");
        }
        ArrayList<String> chunks = new ArrayList<>();
        for (int i = 0; i < text.length(); i += size) {
            chunks.add(text.substring(i, Math.min(i + size, text.length())));
        }
        return chunks;
    }

    /** The part after the last delimiter, or the whole text when there is none. */
    public static String substringAfterLast(String text, char delimiter) {
        return substringAfterLast(text, delimiter, text);
    }

    /** The part after the first occurrence of delimiter, or the whole text when there is none. */
    public static String substringAfter(String text, String delimiter) {
        int index = text.indexOf(delimiter);
        return index < 0 ? text : text.substring(index + delimiter.length());
    }

    /** The index of the first c at or after from, or -1. The flags word is accepted and not read. */
    public static int indexOf(CharSequence text, char c, int from, int flags) {
        return text.toString().indexOf(c, from);
    }

    /**
     * Splits the text at every occurrence of any of the delimiters, keeping empty parts. The flags
     * word is accepted and not read.
     */
    public static List<String> split(CharSequence text, String[] delimiters, int flags) {
        String rest = text.toString();
        ArrayList<String> parts = new ArrayList<>();
        int start = 0;
        int i = 0;
        while (i < rest.length()) {
            String found = null;
            for (String d : delimiters) {
                if (!d.isEmpty() && rest.startsWith(d, i)) {
                    found = d;
                    break;
                }
            }
            if (found != null) {
                parts.add(rest.substring(start, i));
                i += found.length();
                start = i;
            } else {
                i++;
            }
        }
        parts.add(rest.substring(start));
        return parts;
    }

    /** The text when it holds c, otherwise null. */
    public static String ifContains(String text, char c) {
        return text.indexOf(c) >= 0 ? text : null;
    }
}
