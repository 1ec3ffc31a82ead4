/*
 * Shared helpers of the app's value classes: the steps of their hashCode (each adds one field's
 * hash to the running value and multiplies by the given factor), the pieces of their toString,
 * a warning that ends in a number, the first failure of a list of them, a dp size in pixels, the
 * completed states of a request and the names of the network types.
 */
package app.core;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;

import java.util.Iterator;

public final class LauncherUtils3 {
    private LauncherUtils3() {
    }

    /** (acc + value) * factor: one int field of a hashCode. */
    public static int hashCombine(int value, int acc, int factor) {
        return (acc + value) * factor;
    }

    public static int hashCombineInt(int value, int acc, int factor) {
        return (acc + value) * factor;
    }

    public static int hashInto(int value, int acc, int factor) {
        return (acc + value) * factor;
    }

    /** (acc + (value ? 1 : 0)) * factor: one boolean field of a hashCode. */
    public static int hashCombineBool(int acc, int factor, boolean value) {
        return (acc + (value ? 1 : 0)) * factor;
    }

    public static int mixBoolean(int acc, int factor, boolean value) {
        return hashCombineBool(acc, factor, value);
    }

    /** (acc + hash of value, 0 for null) * factor: one object field of a hashCode. */
    public static int hashCombineObject(int acc, int factor, Object value) {
        return (acc + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static int hashCombineList(int acc, int factor, Object list) {
        return hashCombineObject(acc, factor, list);
    }

    public static int mixHash(int acc, int factor, Object value) {
        return hashCombineObject(acc, factor, value);
    }

    /** A builder holding a + b + c + d + e, for the rest of a toString to follow. */
    public static StringBuilder concat5(String a, Object b, String c, Object d, String e) {
        StringBuilder builder = new StringBuilder(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        builder.append(e);
        return builder;
    }

    public static StringBuilder startBuilder(String a, Object b, String c, Object d, String e) {
        return concat5(a, b, c, d, e);
    }

    public static StringBuilder beginBuilder(String a, Object b, String c, Object d, String e) {
        return concat5(a, b, c, d, e);
    }

    public static String concat4(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String concatStrings(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    /** Ends a toString: the value, then the closing text. */
    public static String appendLong(long value, String end, StringBuilder builder) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    public static String finishBuilder(long value, String end, StringBuilder builder) {
        return appendLong(value, end, builder);
    }

    /** Logs message followed by value as a warning under tag. */
    public static void logMessage(int value, String message, String tag) {
        Log.w(tag, message + value);
    }

    /** The next failure of a list of them, as the exception to throw. */
    public static RuntimeException nextFailure(Iterator failures) {
        Object next = failures.next();
        if (next instanceof RuntimeException) {
            return (RuntimeException) next;
        }
        return new RuntimeException((Throwable) next);
    }

    /** A size in the given TypedValue unit (1 is dp) in pixels on this screen. */
    public static float toPixels(float value, int unit, Context context) {
        return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }

    /** True for a request that has ended: 4 succeeded, 5 failed. */
    public static boolean isMeteredType(int state) {
        return state == 4 || state == 5;
    }

    /** The name of a network type constraint. */
    public static String networkTypeName(int value) {
        switch (value) {
            case 0: return "NOT_REQUIRED";
            case 1: return "CONNECTED";
            case 2: return "UNMETERED";
            case 3: return "NOT_ROAMING";
            case 4: return "METERED";
            case 5: return "TEMPORARILY_UNMETERED";
            default: return "network type " + value;
        }
    }
}
