/*
 * The launcher's typefaces, loaded once per weight from res/font and kept for the process; a font
 * that fails to load falls back to Typeface.DEFAULT and is not retried. The public Typeface fields
 * are caches that screens fill themselves. Also small helpers that sit beside them: hex encoding,
 * %s message formatting, a drawable lookup and the capability and transport ids of a
 * NetworkRequest. instance is the shared JobHolder that UpdateManager creates under this class's
 * lock.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.util.ArrayList;
import java.util.List;

import tss.t.tslauncher.tv.R;

/**
 * Serves each typeface weight lazily: the first call of regular, medium or semibold loads the font
 * through load and stores it in a private field, and later calls return that same object. The many
 * named accessors only pick one of these three weights, so every caller of a weight shares one
 * Typeface. The synchronized loaders hold the FontCache class monitor, so two threads asking at
 * once load a weight only once. The remaining static helpers share no state with the fonts.
 */
public final class FontCache {
    public static Typeface regular;
    public static Typeface medium;
    public static Typeface semibold;
    public static Typeface semiBold;
    public static Typeface mediumTypeface;
    public static Typeface semiboldTypeface;
    public static Typeface cachedTypeface;
    public static Typeface cachedSemibold;
    public static JobHolder instance;

    private static Typeface loadedRegular;
    private static Typeface loadedMedium;
    private static Typeface loadedSemibold;

    /**
     * Any failure while reading the font is swallowed, as is a null result, and Typeface.DEFAULT
     * is returned instead. Because the caller stores that non-null fallback, the lazy check above
     * it never loads that weight again.
     */
    private static Typeface load(Context context, int fontRes) {
        Typeface typeface = null;
        try {
            typeface = ResourcesCompat.getFont(context.getApplicationContext(), fontRes);
        } catch (Throwable ignored) {
        }
        return typeface != null ? typeface : Typeface.DEFAULT;
    }

    /**
     * The null check and the assignment run under the class monitor; without synchronized, two
     * first calls could both load the font.
     */
    public static synchronized Typeface regular(Context context) {
        if (loadedRegular == null) {
            loadedRegular = load(context, R.font.be_vietnam_pro_regular);
        }
        return loadedRegular;
    }

    public static synchronized Typeface medium(Context context) {
        if (loadedMedium == null) {
            loadedMedium = load(context, R.font.be_vietnam_pro_medium);
        }
        return loadedMedium;
    }

    public static synchronized Typeface semibold(Context context) {
        if (loadedSemibold == null) {
            loadedSemibold = load(context, R.font.be_vietnam_pro_semibold);
        }
        return loadedSemibold;
    }

    /**
     * Bold, getTypeface and both title accessors all resolve to the semibold weight, the heaviest
     * one this class loads.
     */
    public static Typeface bold(Context context) {
        return semibold(context);
    }

    public static Typeface getTypeface(Context context) {
        return semibold(context);
    }

    public static Typeface titleTypeface(Context context) {
        return semibold(context);
    }

    public static Typeface titleFace(Context context) {
        return semibold(context);
    }

    /**
     * The label accessors and createFontCacheFile all return the medium weight; despite its name,
     * createFontCacheFile writes nothing.
     */
    public static Typeface labelFace(Context context) {
        return medium(context);
    }

    public static Typeface labelTypeface(Context context) {
        return medium(context);
    }

    public static Typeface createFontCacheFile(Context context) {
        return medium(context);
    }

    /**
     * Body, input, typeface and get all return the regular weight.
     */
    public static Typeface bodyFace(Context context) {
        return regular(context);
    }

    public static Typeface inputTypeface(Context context) {
        return regular(context);
    }

    public static Typeface typeface(Context context) {
        return regular(context);
    }

    public static Typeface get(Context context) {
        return regular(context);
    }

    /**
     * Resolves the resource against the given context, so its theme applies to themed drawables.
     */
    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    /**
     * Writes two lowercase hex digits per byte, high nibble first, so the output has twice as many
     * characters as there are bytes. For byte -1, (b >> 4) & 15 is 15 and b & 15 is 15, giving
     * "ff". Byte 10 gives "0a".
     */
    public static String hexEncode(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        return sb.toString();
    }

    /** Puts each argument in place of the next %s; arguments left over are appended in brackets. */
    public static String format(String template, Object... args) {
        // For format("x %s", 1, 2, 3): the first %s takes 1 and start moves past it. No further %s
        // is found, so the loop stops with i at 1, and 2 and 3 are appended, giving "x 1 [2, 3]".
        // A spare %s with no argument stays literally in the text.
        StringBuilder sb = new StringBuilder();
        int start = 0;
        int i = 0;
        while (i < args.length) {
            int at = template.indexOf("%s", start);
            if (at < 0) {
                break;
            }
            sb.append(template, start, at).append(args[i++]);
            start = at + 2;
        }
        sb.append(template.substring(start));
        if (i < args.length) {
            sb.append(" [").append(args[i++]);
            while (i < args.length) {
                sb.append(", ").append(args[i++]);
            }
            sb.append(']');
        }
        return sb.toString();
    }

    /**
     * On API 31 and later the request returns its capability ids directly. Earlier versions probe
     * ids 0 to 63 one by one, so the result is in ascending order and holds no id above 63.
     */
    public static int[] capabilityIds(NetworkRequest request) {
        if (Build.VERSION.SDK_INT >= 31) {
            return request.getCapabilities();
        }
        List<Integer> ids = new ArrayList<>();
        for (int id = 0; id < 64; id++) {
            if (request.hasCapability(id)) {
                ids.add(id);
            }
        }
        return toArray(ids);
    }

    /**
     * Uses the same split as capabilityIds, but for transport types.
     */
    public static int[] transportIds(NetworkRequest request) {
        if (Build.VERSION.SDK_INT >= 31) {
            return request.getTransportTypes();
        }
        List<Integer> ids = new ArrayList<>();
        for (int id = 0; id < 64; id++) {
            if (request.hasTransport(id)) {
                ids.add(id);
            }
        }
        return toArray(ids);
    }

    private static int[] toArray(List<Integer> ids) {
        int[] out = new int[ids.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = ids.get(i);
        }
        return out;
    }
}
