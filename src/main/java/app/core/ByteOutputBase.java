/*
 * Common base of a few small runtime classes, holding shared static helpers: the packed colours
 * of the app's colour scheme, a clamp, a colour state list lookup, receiver registration with an
 * export flag, and the window width once measured (-1 until then).
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Build;

import androidx.core.content.ContextCompat;

public abstract class ByteOutputBase {
    public static int cachedWidth = -1;

    /** Primary, secondary, tertiary and background colours, in that order, as set last. */
    public static long[] colorScheme;

    /** Stores the packed colours of the scheme; the flags are not used here. */
    public static long[] initColorScheme(long primary, long secondary, long tertiary, long background, int flags) {
        colorScheme = new long[]{primary, secondary, tertiary, background};
        return colorScheme;
    }

    public static int clamp(int value, int min, int max) {
        return value < min ? min : Math.min(value, max);
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return ContextCompat.getColorStateList(context, resId);
    }

    /**
     * flags follows ContextCompat: 2 registers the receiver as exported, 4 as not exported. Before
     * Android 13 the flag has no effect.
     */
    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        if (Build.VERSION.SDK_INT >= 33) {
            return context.registerReceiver(receiver, filter, flags);
        }
        return context.registerReceiver(receiver, filter);
    }
}
