/*
 * String helpers: a small per-thread pool of builders, whitespace normalising, repeat, null-aware and optionally case-blind comparisons, substring replacement,
 * and base-10 parsers for long and int that return null instead of throwing. The parsers build the
 * value as a negative number, so the minimum value, which has no positive counterpart, still
 * parses. They check for overflow before each multiply and each subtract.
 */
package app.core;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.regex.Pattern;

public abstract class StringUtil extends NumberParser {

    private static final int MAX_POOLED_CAPACITY = 8 * 1024;
    private static final int MAX_POOLED_BUILDERS = 8;
    private static final ThreadLocal<ArrayDeque<StringBuilder>> BUILDERS =
            ThreadLocal.withInitial(ArrayDeque::new);

    /** Runs of 0 to 20 spaces, for indenting output. */
    public static final String[] paddingCache = new String[21];

    static {
        for (int i = 0; i < paddingCache.length; i++) {
            paddingCache[i] = repeat(i, " ");
        }
    }

    /** Control characters, taken out of a URL before it is parsed. */
    public static final Pattern STRIP_PATTERN = Pattern.compile("[\\x00-\\x1f]*");

    /** A scheme at the start of a value, which makes it an absolute URL. */
    public static final Pattern ABSOLUTE_URL_PATTERN = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.-]*:");

    /** relative resolved against base; a bare query keeps the base's path. */
    public static URL resolve(URL base, String relative) throws MalformedURLException {
        if (relative.startsWith("?")) {
            relative = base.getPath() + relative;
        }
        return new URL(base, relative);
    }

    /** A cleared builder from this thread's pool, or a new one; hand it back through releaseBuilder. */
    public static StringBuilder borrowBuilder() {
        StringBuilder builder = BUILDERS.get().pollFirst();
        return builder != null ? builder : new StringBuilder(MAX_POOLED_CAPACITY);
    }

    /** The builder's text; the builder is cleared and pooled again unless it grew too large. */
    public static String releaseBuilder(StringBuilder builder) {
        String text = builder.toString();
        ArrayDeque<StringBuilder> pool = BUILDERS.get();
        if (builder.length() <= MAX_POOLED_CAPACITY && pool.size() < MAX_POOLED_BUILDERS) {
            builder.setLength(0);
            pool.addFirst(builder);
        }
        return text;
    }

    /**
     * Appends text with each run of whitespace (space, tab, newline, form feed, return) as one
     * space; with stripLeading the whitespace before the first other character is dropped.
     */
    public static void appendNormalised(String text, StringBuilder accum, boolean stripLeading) {
        boolean lastWasWhite = false;
        boolean reachedNonWhite = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == ' ' || c == '\t' || c == '\n' || c == '\f' || c == '\r') {
                if ((stripLeading && !reachedNonWhite) || lastWasWhite) {
                    continue;
                }
                accum.append(' ');
                lastWasWhite = true;
            } else {
                accum.append(c);
                lastWasWhite = false;
                reachedNonWhite = true;
            }
        }
    }

    /**
     * Negative counts throw. A count of 0 or an empty string gives "", and a count of 1 returns
     * the string itself. One char fills an array; longer strings use a builder sized to length
     * times n, so repeat(3, "ab") gives "ababab".
     */
    public static String repeat(int n, String str) {
        if (n < 0) {
            throw new IllegalArgumentException(("Count 'n' must be non-negative, but was " + n + '.').toString());
        }
        if (n == 0) {
            return "";
        }
        if (n == 1) {
            return str.toString();
        }
        int length = str.length();
        if (length != 0) {
            if (length != 1) {
                StringBuilder result = new StringBuilder(str.length() * n);
                for (int i = 1; i <= n; i++) {
                    result.append((CharSequence) str);
                }
                String string = result.toString();
                AppHelpers2.requireNonNull(string);
                return string;
            }
            char singleChar = str.charAt(0);
            char[] chars = new char[n];
            for (int i2 = 0; i2 < n; i2++) {
                chars[i2] = singleChar;
            }
            return new String(chars);
        }
        return "";
    }

    /**
     * Two nulls count as equal, and null against non-null is false.
     */
    public static boolean equalsIgnoreCase(String str, String other) {
        if (str == null) {
            return other == null;
        }
        return str.equalsIgnoreCase(other);
    }

    public static boolean startsWith(String str, String prefix, boolean ignoreCase) {
        // The case-blind path compares from offset 0 over the prefix length; a prefix longer than
        // the string yields false.
        return !ignoreCase ? str.startsWith(prefix) : str.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    /**
     * A stored setting value marked with its key's tag: the tag, a colon, then the value. Readers
     * skip what stands before the value's own header (NightShortcuts.parse).
     */
    public static String encode(String tag, String value) {
        return tag + ":" + value;
    }

    public static boolean endsWith(String str, String suffix, boolean ignoreCase) {
        // The case-blind path compares the last suffix-length chars; a longer suffix gives a
        // negative offset and false.
        return !ignoreCase ? str.endsWith(suffix) : str.regionMatches(true, str.length() - suffix.length(), suffix, 0, suffix.length());
    }

    // Replaces every occurrence of oldValue with newValue.
    public static String replaceFirst(String str, String oldValue, String newValue) {
        // With no match, the input string itself is returned.
        int index = StringUtils.indexOf(str, oldValue, 0, false);
        if (index < 0) {
            return str;
        }
        int oldLen = oldValue.length();
        // A step of at least 1 lets an empty oldValue still move forward.
        int increment = oldLen >= 1 ? oldLen : 1;
        // The capacity covers a single replacement and the builder grows for more; a negative sum
        // means int overflow, reported as OutOfMemoryError.
        int sizeEstimate = (str.length() - oldLen) + newValue.length();
        if (sizeEstimate < 0) {
            throw new OutOfMemoryError();
        }
        StringBuilder builder = new StringBuilder(sizeEstimate);
        int tail = 0;
        do {
            builder.append(str, tail, index);
            builder.append(newValue);
            tail = index + oldLen;
            // This break is reached only once a match index sits at the end of the string.
            if (index >= str.length()) {
                break;
            }
            index = StringUtils.indexOf(str, oldValue, index + increment, false);
        } while (index > 0);
        builder.append(str, tail, str.length());
        return builder.toString();
    }

    public static Long parseLong(String str) {
        AppUtils.checkRadix(10);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        boolean negative;
        // Positives are limited to minus Long.MAX_VALUE, and a leading '-' widens the limit to
        // Long.MIN_VALUE. A lone sign, or any other leading char below '0', returns null.
        long limit = -9223372036854775807L;
        int index = 0;
        char firstChar = str.charAt(0);
        if (AppHelpers2.compareInts(firstChar, 48) < 0) {
            if (length == 1) {
                return null;
            }
            if (firstChar == '+') {
                negative = false;
                index++;
            } else if (firstChar == '-') {
                negative = true;
                limit = Long.MIN_VALUE;
                index++;
            } else {
                return null;
            }
        } else {
            negative = false;
        }
        long result = 0;
        // multmin starts at a preset value. The first time result drops below it, multmin becomes
        // limit / 10 and is checked again; any later drop means the next multiply would overflow,
        // so null is returned.
        long multmin = -256204778801521550L;
        while (index < length) {
            int digit = Character.digit((int) str.charAt(index), 10);
            if (digit < 0) {
                return null;
            }
            if (result < multmin) {
                if (multmin == -256204778801521550L) {
                    multmin = limit / 10;
                    if (result < multmin) {
                        return null;
                    }
                } else {
                    return null;
                }
            }
            result *= 10;
            // This catches the case where subtracting the digit would pass the limit. For "-12",
            // result goes 0, -1, -10, -12 and the sign is kept; "12" negates -12 to 12.
            if (result < limit + digit) {
                return null;
            }
            result -= digit;
            index++;
        }
        // The value was built negative, so only the positive case is negated.
        return negative ? Long.valueOf(result) : Long.valueOf(-result);
    }

    public static Integer parseInt(String str) {
        AppUtils.checkRadix(10);
        int length = str.length();
        if (length == 0) {
            return null;
        }
        boolean negative;
        // Same algorithm as parseLong with int bounds. For "2147483648", the last step has
        // -2147483640 < -2147483647 + 8, so null is returned. "-2147483648" has limit MIN_VALUE +
        // 8 = -2147483640, so it passes and yields Integer.MIN_VALUE.
        int limit = -2147483647;
        int index = 0;
        char firstChar = str.charAt(0);
        if (AppHelpers2.compareInts(firstChar, 48) < 0) {
            if (length == 1) {
                return null;
            }
            if (firstChar == '+') {
                negative = false;
                index++;
            } else if (firstChar == '-') {
                negative = true;
                limit = Integer.MIN_VALUE;
                index++;
            } else {
                return null;
            }
        } else {
            negative = false;
        }
        int result = 0;
        int multmin = -59652323;
        while (index < length) {
            int digit = Character.digit((int) str.charAt(index), 10);
            if (digit < 0) {
                return null;
            }
            if (result < multmin) {
                if (multmin == -59652323) {
                    multmin = limit / 10;
                    if (result < multmin) {
                        return null;
                    }
                } else {
                    return null;
                }
            }
            result *= 10;
            if (result < limit + digit) {
                return null;
            }
            result -= digit;
            index++;
        }
        return negative ? Integer.valueOf(result) : Integer.valueOf(-result);
    }
}
