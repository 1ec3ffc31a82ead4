/*
 * Unrelated static helpers: network-type and size-unit lookups, hash and string combinators, a
 * view attach and visibility switch, and a release routine for several resource kinds. Most are
 * pure functions of their arguments.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public abstract class Bits {
    /**
     * Codes 4 and 5 count as metered and 1 to 3 do not. Any other code, including 6 (which has a
     * name below), throws a `NullPointerException` through `throw null`.
     */
    public static boolean isMeteredType(int networkType) {
        switch (networkType) {
            case 4:
            case 5:
                return true;
            case 1:
            case 2:
            case 3:
                return false;
            default:
                throw null;
        }
    }

    /**
     * Unknown codes return the four-character string "null", not a null reference.
     */
    public static String networkTypeName(final int value) {
        switch (value) {
            case 1:
                return "NOT_REQUIRED";
            case 2:
                return "CONNECTED";
            case 3:
                return "UNMETERED";
            case 4:
                return "NOT_ROAMING";
            case 5:
                return "METERED";
            case 6:
                return "TEMPORARILY_UNMETERED";
            default:
                return "null";
        }
    }

    /**
     * `Integer.hashCode(value)` is `value` itself, so value 3, seed 31 and mul 31 give (3 + 31) *
     * 31 = 1054; overflow wraps silently.
     */
    public static int hashCombine(int value, int seed, int mul) {
        return (Integer.hashCode(value) + seed) * mul;
    }

    public static float toPixels(float v, int unit, Context ctx) {
        return TypedValue.applyDimension(unit, v, ctx.getResources().getDisplayMetrics());
    }

    public static String concat4(String prefix, String a, String infix, String b) {
        return prefix + a + infix + b;
    }

    public static int hashCombineBool(int seed, int mul, boolean value) {
        return (Boolean.hashCode(value) + seed) * mul;
    }

    public static Integer putPair(HashMap field, Integer key1, String value1, int key2, String value2) {
        field.put(key1, value1);
        Integer key2Boxed = key2;
        field.put(key2Boxed, value2);
        return key2Boxed;
    }

    /**
     * Appends to the caller's builder and returns its entire contents, not just the appended part.
     */
    public static String appendLong(long value, String suffix, StringBuilder sb) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static int[] buildValues() {
        return PathKt.createSequence(7);
    }

    /**
     * Zero is treated as a null reference and reported with a `NullPointerException`.
     */
    public static void checkNotZero(int value) {
        if (value == 0) {
            throw new NullPointerException("null reference");
        }
    }

    /**
     * Mode 0 detaches the view from its parent. Mode 1 adds it to `parentGroup` if it has no
     * parent and makes it VISIBLE. Modes 2 and 3 set GONE and INVISIBLE. Any other mode does
     * nothing.
     */
    public static final void applyVisibility(int newState, View container, ViewGroup parentGroup) {
        switch (PathKt.resolveMode(newState)) {
            case 0: {
                ViewParent parent = container.getParent();
                ViewGroup p = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (p != null) {
                    if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                        container.toString();
                        p.toString();
                    }
                    p.removeView(container);
                }
                return;
            }
            case 1: {
                if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                    container.toString();
                }
                ViewParent parent = container.getParent();
                ViewGroup p = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (p == null) {
                    if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                        container.toString();
                        parentGroup.toString();
                    }
                    parentGroup.addView(container);
                }
                container.setVisibility(0);
                return;
            }
            case 2: {
                if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                    container.toString();
                }
                container.setVisibility(8);
                return;
            }
            case 3: {
                if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
                    container.toString();
                }
                container.setVisibility(4);
                return;
            }
        }
    }

    public static int hashCombineList(int seed, int mul, List list) {
        return (list.hashCode() + seed) * mul;
    }

    /**
     * Computes (`scaleSrc` * `scale` + `tSrc`) * `t`; for example 2, 3, 1, 0.5 gives 3.5.
     */
    public static float lerpScale(float scaleSrc, float scale, float tSrc, float t) {
        return (scaleSrc * scale + tSrc) * t;
    }

    public static StringBuilder concat5(String s1, String s2, String s3, String s4, String s5) {
        return new StringBuilder(s1).append(s2).append(s3).append(s4).append(s5);
    }

    /**
     * Code 1 is 2^40, 2 is 2^30, 3 is 2^20, 4 is 1024 and 5 is 1. Other codes throw a
     * `NullPointerException`.
     */
    public static long sizeForUnit(final int value) {
        switch (value) {
            case 1:
                return 1099511627776L;
            case 2:
                return 1073741824L;
            case 3:
                return 1048576L;
            case 4:
                return 1024L;
            case 5:
                return 1L;
            default:
                throw null;
        }
    }

    /**
     * Any non-null argument is closed directly in the first branch, because the parameter type is
     * `AutoCloseable`. A null argument matches none of the checks and ends in
     * `IllegalArgumentException`.
     */
    public static void closeQuietly(final AutoCloseable closeable) throws Exception {
        final boolean nonCloseable;
        final ExecutorService target;
        if (closeable instanceof AutoCloseable) {
            closeable.close();
            return;
        }
        // The common pool is never shut down. Other executors are shut down and awaited in one-day
        // slices. The first interrupt escalates to `shutdownNow`, and the thread's interrupt flag
        // is restored once termination is reached.
        if (closeable instanceof ExecutorService) {
            target = (ExecutorService) closeable;
            if (target == ForkJoinPool.commonPool()) {
                return;
            }
            if (target.isTerminated()) {
                return;
            }
            target.shutdown();
            int interrupts = 0;
            for (boolean terminated = false; !terminated; ) {
                try {
                    terminated = target.awaitTermination(1, TimeUnit.DAYS);
                } catch (InterruptedException interruptedException) {
                    if (interrupts == 0) {
                        target.shutdownNow();
                        interrupts = 1;
                    }
                }
            }
            if (interrupts != 0) {
                Thread.currentThread().interrupt();
                return;
            } else {
                return;
            }
        }
        nonCloseable = closeable instanceof TypedArray;
        if (!nonCloseable) {
            if (closeable instanceof MediaMetadataRetriever) {
                ((MediaMetadataRetriever) closeable).release();
                return;
            } else if (closeable instanceof MediaDrm) {
                ((MediaDrm) closeable).release();
                return;
            } else {
                throw new IllegalArgumentException();
            }
        }
        ((TypedArray) closeable).recycle();
    }

    public static void dispatch(MediaFormatBuilder other, StreamListener sl) {
        sl.setHeader(new TrackFormat(other));
    }

    /**
     * A zero value throws `ValidationException` naming the parameter in its message.
     */
    public static void requireNonNull(int other, String reader) {
        if (other == 0) {
            throw new ValidationException(StringFormat.format("The parameter '", reader, "' must not be null."));
        }
    }

    /**
     * Advances the iterator and returns, rather than throws, a new `ClassCastException`. A null
     * element makes `getClass` throw a `NullPointerException` first.
     */
    public static ClassCastException nextFailure(Iterator iterator) {
        Object e = iterator.next();
        e.getClass();
        return new ClassCastException();
    }

    public static String concatStrings(String a, String b, String c, String d) {
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }

    public static String concatLong(String s, long l) {
        return new StringBuilder(s).append(l).toString();
    }

    /**
     * Logs the message with the number appended, under the given tag.
     */
    public static void logMessage(int i, String s, String tag) {
        Logger3.write(tag, new StringBuilder(s).append(i).toString());
    }
}
