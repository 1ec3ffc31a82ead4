/*
 * Small shared sequences that many classes run inline: string building for toString and messages,
 * the 31-based hash step of data classes, the affine step (a - b) * c + d of the animations, and
 * logging one message under a tag. Each caller names the form it uses; the forms that do the same
 * work share one body.
 */
package app.core;

import android.util.Log;

public final class StringFormat {
    /** JSON token names, in the order the JSON reader numbers its tokens from 1. */
    private static final String[] TOKEN_NAMES = {"BEGIN_ARRAY", "END_ARRAY", "BEGIN_OBJECT", "END_OBJECT", "NAME", "STRING",
            "NUMBER", "BOOLEAN", "NULL", "END_DOCUMENT"};

    private StringFormat() {
    }

    /** The parts one after the other, each as String.valueOf gives it. */
    public static String concat(Object... parts) {
        return StringFormatter.concat(parts);
    }

    public static String format(Object... parts) {
        return concat(parts);
    }

    public static String join(Object... parts) {
        return concat(parts);
    }

    public static String joinParts(Object... parts) {
        return concat(parts);
    }

    public static String wrap(Object... parts) {
        return concat(parts);
    }

    /** prefix, then first, middle, then second and suffix. */
    public static String concatTwoInts(int first, int second, String prefix, String middle, String suffix) {
        return prefix + first + middle + second + suffix;
    }

    public static String concatInt(String head, int value, String tail) {
        return head + value + tail;
    }

    /** The next step of a 31-based hash: (hash + the value's hash, 0 for null) times factor. */
    public static int hashCombine(int hash, int factor, Object value) {
        return LauncherUtils3.hashCombineObject(hash, factor, value);
    }

    public static int combineHash(int hash, int factor, Object value) {
        return hashCombine(hash, factor, value);
    }

    public static int mixHash(int hash, int factor, Object value) {
        return hashCombine(hash, factor, value);
    }

    public static int hashWithString(int hash, int factor, Object value) {
        return hashCombine(hash, factor, value);
    }

    public static int hashCombineString(int hash, int factor, Object value) {
        return hashCombine(hash, factor, value);
    }

    public static int combine(int hash, int factor, Object value) {
        return hashCombine(hash, factor, value);
    }

    /** Appends the parts to builder in order. */
    public static void appendAll(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
    }

    public static void appendPair(StringBuilder builder, Object... parts) {
        appendAll(builder, parts);
    }

    public static void appendFields(StringBuilder builder, Object... parts) {
        appendAll(builder, parts);
    }

    public static void appendPairs(StringBuilder builder, Object... parts) {
        appendAll(builder, parts);
    }

    /** Appends the last value and the closing text, and returns the whole string. */
    public static String appendTail(StringBuilder builder, Object value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String finishWith(StringBuilder builder, Object value, String tail) {
        return appendTail(builder, value, tail);
    }

    public static String finishWithInt(StringBuilder builder, Object value, String tail) {
        return appendTail(builder, value, tail);
    }

    public static String build(StringBuilder builder, Object value, String tail) {
        return appendTail(builder, value, tail);
    }

    /** A builder holding head, first, middle, second and next, for more fields to follow. */
    public static StringBuilder builderOf(Object first, Object second, String head, String middle, String next) {
        return new StringBuilder(head).append(first).append(middle).append(second).append(next);
    }

    public static StringBuilder newBuilder(Object first, Object second, String head, String middle, String next) {
        return builderOf(first, second, head, middle, next);
    }

    public static StringBuilder startBuilder(Object first, Object second, String head, String middle, String next) {
        return builderOf(first, second, head, middle, next);
    }

    public static StringBuilder startPair(Object first, Object second, String head, String middle, String next) {
        return builderOf(first, second, head, middle, next);
    }

    public static StringBuilder buildMessage(Object first, Object second, String head, String middle, String next) {
        return builderOf(first, second, head, middle, next);
    }

    /** (a - b) * c + d: with d = b this moves from b towards a by the fraction c. */
    public static float lerp(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }

    public static float interpolate(float a, float b, float c, float d) {
        return lerp(a, b, c, d);
    }

    public static float advance(float a, float b, float c, float d) {
        return lerp(a, b, c, d);
    }

    public static float wave(float a, float b, float c, float d) {
        return lerp(a, b, c, d);
    }

    /** Logs prefix and message together as a warning under tag. */
    public static void log(String prefix, Object message, String tag) {
        Log.w(tag, prefix + message);
    }

    public static void logMessage(String prefix, Object message, String tag) {
        log(prefix, message, tag);
    }

    public static void warn(String prefix, Object message, String tag) {
        log(prefix, message, tag);
    }

    /** The name of a JSON token as the reader numbers it; 0 is no token. */
    public static String tokenName(int token) {
        return token == 0 ? "null" : TOKEN_NAMES[token - 1];
    }

    /** No message here carries extensions, so a message that asks for them is refused. */
    public static void failUnsupported(Object message) {
        throw new UnsupportedOperationException("Extensions are not supported: " + message.getClass().getName());
    }

    /**
     * A counted stream that failed: the time of the failure is stamped on the size metric as the
     * time its count became final, as a close would.
     */
    public static void fail(Clock clock, ByteTracker metric, ByteTracker failed) {
        metric.wrapper.ensureMutable();
        ResponseSizer.recordSize((ResponseSizer) metric.wrapper.message, clock.now());
    }
}
