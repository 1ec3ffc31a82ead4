/*
 * Small static helpers that the code shares: building messages from a prefix, a value and a
 * suffix; data-class hash steps; reading and editing named SharedPreferences; rounded rectangle
 * backgrounds; annotation maps for field descriptors; bundle keys in radix 36; and the ordinal of
 * an enum value stored as an int from 1 (0 stands for null). The instance form only records the
 * kind and owner it was made for.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StringFormatter {
    public final int kind;
    public final Object owner;

    public StringFormatter(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    // --- messages ---

    /** All parts as text, one after another; a StringBuilder part adds what it holds. */
    public static String concat(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    /** A number given first goes after its text, e.g. (2, "c") gives "c2". */
    public static String concat(int value, String prefix) {
        return prefixValue(value, prefix);
    }

    /** Two numbers given first, each after its text, e.g. (8, 9, "length=", ", offset=") gives "length=8, offset=9". */
    public static String concat(int first, int second, String prefix, String middle) {
        return format(first, second, prefix, middle);
    }

    public static String concat3(Object first, Object second, Object third) {
        return concat(first, second, third);
    }

    public static String join(Object first, Object separator, Object second) {
        return concat(first, separator, second);
    }

    public static String join3(Object first, Object separator, Object second) {
        return concat(first, separator, second);
    }

    /** prefix followed by value, e.g. ("negative size: ", -1) gives "negative size: -1". */
    private static String prefixValue(Object value, String prefix) {
        return prefix + value;
    }

    public static String O0(Object value, String prefix) {
        return prefixValue(value, prefix);
    }

    public static String appendInt(Object value, String prefix) {
        return prefixValue(value, prefix);
    }

    public static String concat2(Object value, String prefix) {
        return prefixValue(value, prefix);
    }

    public static String concatWithInt(Object value, String prefix) {
        return prefixValue(value, prefix);
    }

    public static String concatValue(Object value, String prefix) {
        return prefixValue(value, prefix);
    }

    public static String withPrefix(Object value, String prefix) {
        return prefixValue(value, prefix);
    }

    public static String prefixed(Object value, String prefix) {
        return prefixValue(value, prefix);
    }

    public static String formatNumber(Object value, String prefix) {
        return prefixValue(value, prefix);
    }

    public static String formatWithCode(Object value, String prefix) {
        return prefixValue(value, prefix);
    }

    public static String format(Object value, String prefix) {
        return prefixValue(value, prefix);
    }

    public static String formatCount(Object value, String prefix) {
        return prefixValue(value, prefix);
    }

    /** prefix, value, suffix, e.g. (404, "HTTP ", "") gives "HTTP 404". */
    public static String formatWithCode(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String wrapNumber(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String wrapValue(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** What prefix (text or a StringBuilder) holds, then value and suffix. */
    public static String format(Object prefix, Object value, String suffix) {
        return concat(prefix, value, suffix);
    }

    /** prefix, value, suffix for a number given first, e.g. (2, "Wrong(attemptsLeft=", ")"). */
    public static String format(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** e.g. (3, 5, "Unpaired surrogate at index ", " of ") gives "Unpaired surrogate at index 3 of 5". */
    public static String format(int first, int second, String prefix, String middle) {
        return prefix + first + middle + second;
    }

    public static String describeIndex(int index, int size, String indexLabel, String sizeLabel) {
        return indexLabel + index + sizeLabel + size;
    }

    public static StringBuilder builderOf(String prefix, Object value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder startBuilder(String prefix, Object value, String suffix) {
        return builderOf(prefix, value, suffix);
    }

    /** What sb holds, then value and suffix. */
    public static String finish(Object sb, Object value, String suffix) {
        return concat(sb, value, suffix);
    }

    public static String appendAll(Object sb, Object value, String suffix) {
        return concat(sb, value, suffix);
    }

    public static String appendClosing(Object sb, Object value, String suffix) {
        return concat(sb, value, suffix);
    }

    public static String appendToString(Object sb, Object value, String suffix) {
        return concat(sb, value, suffix);
    }

    public static String concatSuffix(Object sb, Object value, String suffix) {
        return concat(sb, value, suffix);
    }

    public static RuntimeException unsupported(Object value) {
        return new UnsupportedOperationException(String.valueOf(value));
    }

    // --- hash steps: (accumulated + hash of value) * multiplier ---

    public static int combineHash(int value, int accumulated, int multiplier) {
        return (accumulated + value) * multiplier;
    }

    public static int combineHash(long value, int accumulated, int multiplier) {
        return (accumulated + Long.hashCode(value)) * multiplier;
    }

    public static int combineHash(int accumulated, int multiplier, String value) {
        return (accumulated + value.hashCode()) * multiplier;
    }

    public static int mix(long value, int accumulated, int multiplier) {
        return combineHash(value, accumulated, multiplier);
    }

    public static int mixHash(long value, int accumulated, int multiplier) {
        return combineHash(value, accumulated, multiplier);
    }

    public static int hashCombineLong(long value, int accumulated, int multiplier) {
        return combineHash(value, accumulated, multiplier);
    }

    // --- enum values stored as ints from 1 ---

    /** The ordinal of an enum value stored as ordinal + 1; 0 stands for null and throws. */
    private static int ordinal(int storedValue) {
        if (storedValue == 0) {
            throw new NullPointerException();
        }
        return storedValue - 1;
    }

    public static int ordinalOf(int storedValue) {
        return ordinal(storedValue);
    }

    public static int flagValue(int storedValue) {
        return ordinal(storedValue);
    }

    public static int tokenKind(int storedValue) {
        return ordinal(storedValue);
    }

    public static int classify(int storedValue) {
        return ordinal(storedValue);
    }

    public static int storageKind(int storedValue) {
        return ordinal(storedValue);
    }

    public static int nextStep(int storedValue) {
        return ordinal(storedValue);
    }

    public static int valueBits(int storedValue) {
        return ordinal(storedValue);
    }

    // --- lists, maps and keys ---

    public static Object elementFromEnd(int positionFromEnd, List list) {
        return list.get(list.size() - positionFromEnd);
    }

    /** The annotation keyed by its annotation type, for a field descriptor's properties. */
    public static HashMap mapOf(Class annotationType, Object annotation) {
        HashMap map = new HashMap();
        map.put(annotationType, annotation);
        return map;
    }

    public static HashMap annotationMap(Class annotationType, Object annotation) {
        return mapOf(annotationType, annotation);
    }

    public static Map propertiesOf(Map map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }

    public static Map encodeAnnotations(Map map) {
        return propertiesOf(map);
    }

    /** Each number in radix 36, the form bundle keys take. */
    public static String[] keysOf(int... values) {
        String[] keys = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            keys[i] = Integer.toString(values[i], 36);
        }
        return keys;
    }

    public static String[] ofInts(int... values) {
        return keysOf(values);
    }

    // --- preferences ---

    public static String getString(Context context, String name, int mode, String key, String defaultValue) {
        return context.getSharedPreferences(name, mode).getString(key, defaultValue);
    }

    public static String getPrefString(Context context, String name, int mode, String key, String defaultValue) {
        return getString(context, name, mode, key, defaultValue);
    }

    public static String getPreference(Context context, String name, int mode, String key, String defaultValue) {
        return getString(context, name, mode, key, defaultValue);
    }

    public static String readString(Context context, String name, int mode, String key, String defaultValue) {
        return getString(context, name, mode, key, defaultValue);
    }

    public static String readPreference(Context context, String name, int mode, String key, String defaultValue) {
        return getString(context, name, mode, key, defaultValue);
    }

    public static SharedPreferences.Editor edit(int mode, Context context, String name) {
        return context.getSharedPreferences(name, mode).edit();
    }

    public static SharedPreferences.Editor getEditor(int mode, Context context, String name) {
        return edit(mode, context, name);
    }

    public static SharedPreferences.Editor getPrefs(int mode, Context context, String name) {
        return edit(mode, context, name);
    }

    public static SharedPreferences.Editor prefsOf(int mode, Context context, String name) {
        return edit(mode, context, name);
    }

    // --- rounded backgrounds ---

    public static GradientDrawable roundedRect(float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public static GradientDrawable roundedDrawable(float radius) {
        return roundedRect(radius);
    }

    public static GradientDrawable createRounded(float radius) {
        return roundedRect(radius);
    }

    public static GradientDrawable createRoundedRect(float radius) {
        return roundedRect(radius);
    }

    public static GradientDrawable createRoundedBackground(float radius) {
        return roundedRect(radius);
    }
}
