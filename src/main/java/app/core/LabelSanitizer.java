/*
 * Turns arbitrary text into a single-line label of printable ASCII limited to a maximum length,
 * returning null when nothing usable is left, and exposes a lazily built default through LAZY.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Sanitizes labels: replaces control, non-ASCII and ";()" characters with spaces,
 * collapses runs of spaces, trims and truncates.
 */
public abstract class LabelSanitizer {

    /** Returns the lazily computed default value. */
    public static String defaultValue() {
        return (String) LAZY.get();
    }

    /**
     * Sanitizes the label and truncates it to the given max length.
     * Returns null if the input is null or the result is empty or "null".
     */
    public static String sanitizeLabel(int maxLength, String label) {
        if (label == null) {
            return null;
        }
        List<Object> chars = new ArrayList<>(label.length());
        for (int i = 0; i < label.length(); i++) {
            char ch = label.charAt(i);
            // Control characters below space, DEL and anything non-ASCII, plus ';', '(' and ')',
            // become spaces; for example "a;(b)\tc" becomes "a  b  c" and then "a b c" after the
            // runs of spaces are collapsed.
            if (' ' > ch || ch >= 0x7F || StringUtils.contains(";()", ch)) {
                ch = ' ';
            }
            chars.add(Character.valueOf(ch));
        }
        String ascii = ListUtils.join(chars, "", null, null, null, 62);
        if (ascii == null) {
            return null;
        }
        String cleaned = Pattern.compile(" +").matcher(ascii).replaceAll(" ");
        Object trimmed = StringUtils.trim(cleaned).toString();
        if (trimmed == null) {
            return null;
        }
        String truncated = StringUtils.take(maxLength, (String) trimmed);
        // Truncation happens after trimming, and an empty result or the literal text null is
        // reported as null.
        if (truncated.length() <= 0 || "null".equals(truncated)) {
            return null;
        }
        return truncated;
    }

    static {
        UserAgentProvider factory = new UserAgentProvider(1);
        LAZY = new LazyValue2(factory);
    }

    public static final LazyValue2 LAZY;
}
