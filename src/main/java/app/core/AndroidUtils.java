/*
 * Gathers static helpers that the rest of the app calls on their own: argument checks, int and
 * long conversions, ASCII-only string case handling, theme colour lookup, stream and file copying,
 * and conversion of plain Java values or Entity trees into ObjectValue trees. Shared state is
 * limited to static caches (two system-feature flags and an AudioManager) that stay null until
 * their first lookup fills them. The longest path is cacheBitmapToFile. It names a file by hashing
 * a key together with bitmapSignature, writes a downscaled image through a temp file, and trims
 * the cache directory. createFontCacheFile hands out a unique empty file in the cache directory,
 * which copyStreamToFile or writeRawResourceToFile can then fill.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.ConditionVariable;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.core.graphics.ColorUtils;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.ref.Reference;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import tss.t.tslauncher.services.WindowChangeDetectingService;

public abstract class AndroidUtils {
    /** Per-thread XYZ scratch array of isLightColor. */
    private static final ThreadLocal<double[]> TEMP_ARRAY = new ThreadLocal<>();

    public static Boolean cachedBoolean = null;
    
    public static Boolean cachedFlag = null;
    public static AudioManager audioManager;
    /**
     * Lower-case hex digits indexed by nibble value, so HEX_DIGITS[10] is 'a'.
     */
    public static final char[] HEX_DIGITS =
            {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    /**
     * Set by isCnGoogleDevice on its first call and null until then; hasCnGoogleFeature below
     * works the same way.
     */
    public static Boolean hasWatchFeature;
    
    public static final Object LOCK = new Object();
    public static final RolloutInfo CLIENT_TELEMETRY = new RolloutInfo("CLIENT_TELEMETRY", -1, 1L, false);

    /**
     * Holds every declared RolloutInfo; CLIENT_TELEMETRY is its only entry.
     */
    public static final RolloutInfo ALL_FEATURES [] = new RolloutInfo[]
            {
                    CLIENT_TELEMETRY
            };
    public static Boolean hasCnGoogleFeature;


    /**
     * No arguments give the shared empty list; otherwise the list is an IntArrayView spanning
     * indices 0 to elements.length of the given array.
     */
    public static List<Integer> asIntList(int... elements) {
        return (elements.length == 0) ? Collections.<Integer>emptyList() : new IntArrayView(0, elements.length, elements);
    }


    public abstract int resolveIndex(int i);

    /**
     * An IntArrayView takes a fast path: only its start to end slice is copied out. Any other
     * collection is unboxed element by element.
     */
    public static int[] toIntArray(Collection collection) {
        if (collection instanceof IntArrayView) {
            IntArrayView view = (IntArrayView) collection;
            return Arrays.copyOfRange(view.array, view.start, view.end);
        }
        Object[] array = collection.toArray();
        int length = array.length;
        int[] intArray = new int[length];
        for (int i = 0; i < length; i++) {
            Object obj = array[i];
            // Calling getClass forces a NullPointerException on a null element; a non-Number
            // element fails on the cast below with ClassCastException.
            obj.getClass();
            intArray[i] = ((Number) obj).intValue();
        }
        return intArray;
    }


    public abstract int size();


    /**
     * The message comes first and the condition second, the reverse of the usual order;
     * checkNotNull also takes the message first.
     */
    public static void checkArgument(String str, boolean z) {
        if (!z) {
            throw new IllegalArgumentException(str);
        }
    }

    public static void checkNotNull(String str, Object obj) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    public static void checkNonNegative(int i) {
        
        if (i < 0) throw new IllegalArgumentException();
    
    }

    /**
     * A null argument is ignored and an IOException from close is swallowed; unchecked exceptions
     * still propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }


    /**
     * Maps the whole content behind uri read-only and returns null if the resolver gives no
     * descriptor or any IOException occurs, including a missing file.
     */
    public static MappedByteBuffer mapFileUri(Context context, Uri uri) {
        try {
            ContentResolver contentResolver = context.getContentResolver();
            
            try (ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(uri, "r", null)) {
                if (openFileDescriptor == null) {
                    return null;
                }
                try (FileInputStream fileInputStream = new FileInputStream(openFileDescriptor.getFileDescriptor())) {
                    FileChannel channel = fileInputStream.getChannel();
                    // The mapping stays valid after try-with-resources closes the stream and
                    // descriptor, because a MappedByteBuffer does not depend on its channel once
                    // created.
                    return channel.map(FileChannel.MapMode.READ_ONLY, 0L, channel.size());
                }
            }
        } catch (IOException unused) {
            return null;
        }
    }

    /**
     * Returns defaultColor only when the attribute cannot be resolved; a resolved attribute always
     * yields a colour.
     */
    public static int getThemeColor(Context context, int attr, int defaultColor) {
        Integer outColor;
        TypedValue typedValue = DelayUtil.resolveAttribute(context, attr);
        if (typedValue == null) {
            outColor = null;
        } else {
            int i = typedValue.resourceId;
            // A non-zero resourceId means the attribute points at a colour resource, which is
            // looked up; otherwise data holds the colour value itself.
            if (i != 0) {
                outColor = context.getColor(i);
            } else {
                outColor = typedValue.data;
            }
        }
        return outColor != null ? outColor : defaultColor;
    }

    /**
     * Resolves the same way as getThemeColor, but a missing attribute goes to
     * resolveAttributeOrThrow with the view's class name, not to a default.
     */
    public static int resolveColor(View view, int attr) {
        Context context = view.getContext();
        TypedValue typedValue = DelayUtil.resolveAttributeOrThrow(attr, view.getContext(), view.getClass().getCanonicalName());
        int resourceId = typedValue.resourceId;
        if (resourceId != 0) {
            return context.getColor(resourceId);
        }
        return typedValue.data;
    }

    /**
     * Scales the foreground's own alpha by alphaFraction before compositing, so alpha 200 at 0.5
     * becomes round(100.0) = 100; the result then goes to ColorUtils.compositeColors together with
     * background.
     */
    public static int blendWithAlpha(float alphaFraction, int background, int foreground) {
        return ColorUtils.compositeColors(UiHelper.withAlpha(foreground, Math.round(Color.alpha(foreground) * alphaFraction)), background);
    }

    /**
     * Saturates rather than wrapping: 3000000000L gives Integer.MAX_VALUE and -3000000000L gives
     * Integer.MIN_VALUE.
     */
    public static int toIntClamped(long x) {
        return x > 2147483647L ? Integer.MAX_VALUE : x < -2147483648L ? Integer.MIN_VALUE : (int) x;
    }

    /**
     * The cast keeps the low 32 bits, so any value that changes when widened back is out of range;
     * for example 4294967296L casts to 0 and throws.
     */
    public static int toIntExact(long x) {
        int result = (int) x;
        if (result != x) {
            throw new IllegalArgumentException(FontCache.format("Out of range: %s", Long.valueOf(x)));
        }
        return result;
    }

    /**
     * Overwrites outFile with the rest of inputStream and returns true at end of stream, or false
     * after logging an IOException. The caller keeps ownership of inputStream, which is never
     * closed here.
     */
    public static boolean copyStreamToFile(File outFile, InputStream inputStream) {
        // Disk writes are allowed for this thread only while copying, and every exit path restores
        // the saved policy before returning or rethrowing.
        StrictMode.ThreadPolicy orig = StrictMode.allowThreadDiskWrites();
        FileOutputStream outputStream = null;
        try {
            try {
                outputStream = new FileOutputStream(outFile, false);
                byte[] buffer = new byte[1024];
                while (true) {
                    int len = inputStream.read(buffer);
                    if (len == -1) {
                        closeQuietly(outputStream);
                        StrictMode.setThreadPolicy(orig);
                        return true;
                    }
                    outputStream.write(buffer, 0, len);
                }
            } catch (IOException e) {
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
                closeQuietly(outputStream);
                StrictMode.setThreadPolicy(orig);
                return false;
            }
        } catch (Throwable th2) {
            closeQuietly(outputStream);
            StrictMode.setThreadPolicy(orig);
            throw th2;
        }
    }

    /**
     * Owns the raw resource stream and closes it even when the copy throws; the result is
     * copyStreamToFile's result.
     */
    public static boolean writeRawResourceToFile(File outputFile, Resources resources, int resourceId) {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(resourceId);
            return copyStreamToFile(outputFile, inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }

    /**
     * Returns null when there is no cache directory, or when all 100 candidate names already exist
     * or fail to be created.
     */
    public static File createFontCacheFile(Context context) {
        File parent = context.getCacheDir();
        if (parent == null) {
            return null;
        }
        // Process id and thread id in the prefix keep concurrent callers on different names, for
        // example ".font1234-5678-0".
        String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        for (int i = 0; i < 100; i++) {
            File outputFile = new File(parent, prefix + i);
            try {
                // createNewFile creates the file only if it is absent and reports whether it did,
                // so an existing name moves on to the next suffix.
                if (outputFile.createNewFile()) {
                    return outputFile;
                }
            } catch (IOException e) {
            }
        }
        return null;
    }

    /**
     * Parses an optional leading '-' followed only by characters whose DigitValues.TABLE entry is
     * 0 to 9, and returns null for empty input, a lone "-", any other character, or a value
     * outside int range. A null str throws NullPointerException.
     */
    public static Integer parseIntOrNull(String str) {
        Long value = null;
        str.getClass();
        if (!str.isEmpty()) {
            boolean negative = str.charAt(0) == '-';
            int i = negative ? 1 : 0;
            if (i != str.length()) {
                int i2 = i + 1;
                char first = str.charAt(i);
                byte digit = first < '\u0080' ? DigitValues.TABLE[first] : -1;
                if (digit >= 0 && digit < 10) {
                    // Digits are accumulated as a negative number so that Long.MIN_VALUE fits.
                    long result = -digit;
                    // This is Long.MIN_VALUE / 10 truncated; a result below it would overflow on
                    // the next multiply by 10.
                    long maxOverTen = -922337203685477580L;
                    while (true) {
                        if (i2 >= str.length()) {
                            if (negative) {
                                value = Long.valueOf(result);
                            } else if (result != Long.MIN_VALUE) {
                                value = Long.valueOf(-result);
                            }
                            break;
                        }

                        int i3 = i2 + 1;
                        char next = str.charAt(i2);
                        byte digit2 = next < '\u0080' ? DigitValues.TABLE[next] : -1;
                        // Any non-digit, or an accumulator already too large, stops parsing and
                        // leaves value null.
                        if (digit2 < 0 || digit2 >= 10 || result < maxOverTen) {
                            break;
                        }
                        long shifted = result * 10;
                        long maxDigit = digit2;
                        // Breaks when shifted - digit would drop below Long.MIN_VALUE; in the
                        // non-negative case "9223372036854775808" still fits here and is rejected
                        // later by the Long.MIN_VALUE test.
                        if (shifted < Long.MIN_VALUE + maxDigit) {
                            break;
                        }
                        result = shifted - maxDigit;

                        i2 = i3;
                    }
                }
            }
        }

        // The long result is narrowed only if it survives the round trip: "-2147483648" returns
        // Integer.MIN_VALUE, while "2147483648" returns null.
        if (value != null && value.longValue() == value.intValue()) {
            return Integer.valueOf(value.intValue());
        }

        return null;
    }

    public static char toUpperAscii(char c) {
        // Subtracting the space character (32) turns 'a' (97) into 'A' (65); characters outside a
        // to z come back unchanged.
        return 'a' <= c && c <= 'z' ? (char) (c - ' ') : c;
    }

    public static char toLowerAscii(char c) {
        return 'A' <= c && c <= 'Z' ? (char) (c + ' ') : c;
    }

    /**
     * Compares with ASCII-only case folding, so non-ASCII letters must match exactly. Identical
     * references, including two nulls, return true; otherwise a null argument throws.
     */
    public static boolean equalsIgnoreCase(String str, String str2) {
        int i = AsciiCase.INIT;
        if (str == str2) {
            return true;
        }
        int length = str.length();
        if (length != str2.length()) {
            return false;
        }
        int i2 = 0;
        while (i2 < length) {
            char charAt = str.charAt(i2);
            char charAt2 = str2.charAt(i2);
            // The loop stops at the first pair that differs even after folding, so reaching length
            // means every pair matched.
            if (charAt != charAt2 && toLowerAscii(charAt) != toLowerAscii(charAt2)) {
                break;
            }
            i2++;
        }
        return i2 == length;
    }

    /**
     * Both strings are lower-cased in ASCII and then compared lexicographically, so "ABC" and
     * "abd" compare like "abc" and "abd" and give a negative result.
     */
    public static int compareIgnoreCase(String str, String str2) {
        int i = AsciiCase.INIT;
        if (str == str2) {
            return 0;
        }
        return toLowerAsciiString(str).compareTo(toLowerAsciiString(str2));
    }

    public static boolean isAlphanumericChar(char c) {
        return isAsciiLetter(c) || ('0' <= c && c <= '9');
    }

    public static boolean isAsciiLetter(char c) {
        return ('A' <= c && c <= 'Z') || ('a' <= c && c <= 'z');
    }

    public static boolean isAllLetters(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (!isAsciiLetter(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isAlphanumeric(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (!isAlphanumericChar(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Everything before the first a to z letter is already free of lower-case letters, so the
     * result is the whole string in ASCII upper case, for example "ABc1d" becomes "ABC1D". A
     * string with no lower-case letter is returned as the same instance.
     */
    public static String toCamelCase(String str) {
        int i = 0;
        while (true) {
            if (i >= str.length()) {
                break;
            } else if ('a' <= str.charAt(i) && str.charAt(i) <= 'z') {
                break;
            } else {
                i++;
            }
        }
        if (i == str.length()) {
            return str;
        }
        StringBuilder sb = new StringBuilder(str.substring(0, i));
        for (int i2 = i; i2 < str.length(); i2++) {
            sb.append(toUpperAscii(str.charAt(i2)));
        }
        return sb.toString();
    }

    /**
     * A lower-case first letter is upper-cased and the rest lower-cased ("hELLO" becomes "Hello").
     * An upper-case first letter is kept and the rest lower-cased ("HELLO" becomes "Hello"). A
     * non-letter start returns str unchanged ("1ABC").
     */
    public static String capitalize(String str) {
        if (str.length() != 0) {
            char first = str.charAt(0);
            int i;
            if ('a' <= first && first <= 'z') {
                i = 0;
            } else {
                // Only the first character is tested: an upper-case one stops at index 1, anything else runs to the end.
                for (i = 1; i < str.length() && (first < 'A' || first > 'Z'); i++) {
                }
            }
            if (i != str.length()) {
                StringBuilder sb = new StringBuilder(str.substring(0, i));
                if (i == 0) {
                    sb.append(toUpperAscii(str.charAt(i)));
                    i++;
                }
                while (i < str.length()) {
                    sb.append(toLowerAscii(str.charAt(i)));
                    i++;
                }
                return sb.toString();
            }
        }
        return str;
    }

    /**
     * Returns the same instance when the string has no A to Z letter; otherwise it copies the
     * unchanged prefix and lower-cases from the first capital onward.
     */
    public static String toLowerAsciiString(String str) {
        int i = 0;
        while (true) {
            if (i >= str.length()) {
                break;
            } else if ('A' <= str.charAt(i) && str.charAt(i) <= 'Z') {
                break;
            } else {
                i++;
            }
        }
        if (i == str.length()) {
            return str;
        }
        StringBuilder sb = new StringBuilder(str.substring(0, i));
        for (int i2 = i; i2 < str.length(); i2++) {
            sb.append(toLowerAscii(str.charAt(i2)));
        }
        return sb.toString();
    }

    /**
     * The bounds ':' and 'g' are one past '9' and 'f'. Subtracting 'W' (87) maps 'a' (97) to 10,
     * and subtracting '7' (55) maps 'A' (65) to 10.
     */
    public static final int hexDigitValue(char c) {
        if ('0' <= c && c < ':') {
            return c - '0';
        }
        if ('a' <= c && c < 'g') {
            return c - 'W';
        }
        if ('A' <= c && c < 'G') {
            return c - '7';
        }
        throw new IllegalArgumentException("Unexpected hex digit: " + c);
    }

    /**
     * Each system-feature query runs once per process, and later calls reuse the cached Boolean
     * fields.
     */
    public static boolean isCnGoogleDevice(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (hasWatchFeature == null) {
            hasWatchFeature = packageManager.hasSystemFeature("android.hardware.type.watch");
        }
        hasWatchFeature.booleanValue();
        if (hasCnGoogleFeature == null) {
            hasCnGoogleFeature = context.getPackageManager().hasSystemFeature("cn.google");
        }
        // True only when the "cn.google" feature is present and the device runs API level 30 or
        // higher.
        return hasCnGoogleFeature && Build.VERSION.SDK_INT >= 30;
    }

    /**
     * Synchronized on the class, so the static audioManager field is read and written by one
     * caller at a time.
     */
    public static synchronized AudioManager getAudioManager(Context context) {
        Context applicationContext = context.getApplicationContext();
        // The cached manager is dropped whenever an application context is available.
        if (applicationContext != null) {
            audioManager = null;
        }
        AudioManager cached = audioManager;
        if (cached != null) {
            return cached;
        }
        Looper looper = Looper.myLooper();
        // On a looper thread other than the main one, the lookup is handed to BackgroundExecutor
        // and this thread blocks on the latch; it returns whatever audioManager holds once the
        // latch opens.
        if (looper != null && looper != Looper.getMainLooper()) {
            ConditionVariable latch = new ConditionVariable();
            BackgroundExecutor.get().execute(new DispatchRunnable(2, applicationContext, latch));
            latch.block();
            return audioManager;
        }
        // Threads with no looper and the main thread fetch the service directly and store it in
        // the static field.
        AudioManager systemService = (AudioManager) applicationContext.getSystemService("audio");
        audioManager = systemService;
        return systemService;
    }

    /**
     * Returns null when the service has published no reference or when the referent has been
     * cleared.
     */
    public static WindowChangeDetectingService getWindowChangeService() {
        Reference reference = WindowChangeDetectingService.instance;
        if (reference != null) {
            return (WindowChangeDetectingService) reference.get();
        }
        return null;
    }

    /**
     * Recursively converts null, String, Double, Long, Integer, Boolean, Map and List into
     * ObjectValue nodes; Long and Integer become doubles inside NumberValue. Any other type, for
     * example Float, throws IllegalArgumentException.
     */
    public static ObjectValue toJsonValue(Object obj) {
        if (obj == null) {
            return ObjectValue.NULL;
        }
        if (obj instanceof String) {
            return new StringValue((String) obj);
        }
        if (obj instanceof Double) {
            return new NumberValue((Double) obj);
        }
        if (obj instanceof Long) {
            return new NumberValue(((Long) obj).doubleValue());
        }
        if (obj instanceof Integer) {
            return new NumberValue(((Integer) obj).doubleValue());
        }
        if (obj instanceof Boolean) {
            return new BooleanValue((Boolean) obj);
        }
        if (obj instanceof Map) {
            MapValue jsonObject = new MapValue();
            Map map = (Map) obj;
            for (Object key : map.keySet()) {
                // The value is converted before the key is checked, so a null key's value is still
                // converted (and can still throw) but is never stored.
                ObjectValue jsonValue = toJsonValue(map.get(key));
                if (key != null) {
                    if (!(key instanceof String)) {
                        key = key.toString();
                    }
                    jsonObject.put((String) key, jsonValue);
                }
            }
            return jsonObject;
        }
        if (obj instanceof List) {
            ArrayValue jsonArray = new ArrayValue();
            for (Object obj2 : (List) obj) {
                // Inserting at the current size appends, which keeps the list's element order.
                jsonArray.insert(jsonArray.size(), toJsonValue(obj2));
            }
            return jsonArray;
        }
        throw new IllegalArgumentException("Invalid value type");
    }

    /**
     * getType() is shifted down by one: 2 gives a string, 3 a number, 4 a boolean and 5 a function
     * call named by getName() over converted children. Any other code throws. A null entity gives
     * UNDEFINED.
     */
    public static ObjectValue fromEntity(Entity entity) {
        if (entity == null) {
            return ObjectValue.UNDEFINED;
        }
        // An entity whose value is unset still yields a typed node: EMPTY_STRING for strings, or a
        // NumberValue or BooleanValue built from null.
        int type = entity.getType() - 1;
        if (type == 1) {
            if (entity.hasStringValue()) {
                return new StringValue(entity.getStringValue());
            }
            return ObjectValue.EMPTY_STRING;
        } else if (type != 2) {
            if (type == 3) {
                if (entity.hasBooleanValue()) {
                    return new BooleanValue(entity.getBooleanValue());
                }
                return new BooleanValue(null);
            } else if (type != 4) {
                throw new IllegalArgumentException("Unknown type found. Cannot convert entity");
            } else {
                List<Entity> children = entity.getChildren();
                ArrayList arrayList = new ArrayList();
                for (Entity child : children) {
                    arrayList.add(fromEntity(child));
                }
                String name = entity.getName();
                return new FunctionCallValue(name, arrayList);
            }
        } else {
            if (entity.hasNumberValue()) {
                return new NumberValue(entity.getNumberValue());
            }
            return new NumberValue(null);
        }
    }

    /**
     * Scans the half-open range [i2, i3) for i and returns the first matching index or -1; for
     * example {4, 7, 7} with i = 7 over [0, 3) gives 1.
     */
    public static int indexOf(int[] iArr, int i, int i2, int i3) {
        while (i2 < i3) {
            if (iArr[i2] == i) {
                return i2;
            }
            i2++;
        }
        return -1;
    }

    /**
     * Two nulls are equal; a null a with non-null b is not, and a.equals decides otherwise.
     */
    public static boolean objectsEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Returns width divided by height, for example 1920x1080 gives about 1.778, or null for a null
     * bitmap or one with a zero dimension.
     */
    public static Float getAspectRatio(Bitmap bitmap) {
        Bitmap bitmap2 = null;
        if (bitmap != null) {
            if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                bitmap2 = bitmap;
            }
            if (bitmap2 != null) {
                return Float.valueOf((float) bitmap.getWidth() / bitmap.getHeight());
            }
        }
        return null;
    }

    public static String cacheBitmapToFile(Context context, String key, Bitmap bitmap) {
        Object a;
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
            return null;
        }
        try {
            File parent = new File(context.getCacheDir(), "row_art");
            parent.mkdirs();
            boolean z = bitmap.hasAlpha();
            StringBuilder sb = new StringBuilder();
            sb.append(key);
            sb.append("|");
            sb.append(AndroidUtils.bitmapSignature(bitmap));
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = sb.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
            byte[] array = messageDigest.digest(bytes);
            // The file name is the first 24 characters of the SHA-1 digest of "key|signature" as
            // joined by ArraySets.joinToString. A key whose sampled pixels or size change
            // therefore maps to a new file.
            String hashName = StringUtils.take(24, ArraySets.joinToString(array, "", new TaskDispatcher(22), 30));


            // Bitmaps with alpha are stored as PNG to keep transparency; others are stored as
            // JPEG.
            File file = new File(parent, hashName.concat(z ? ".png" : ".jpg"));
            // An existing file is a cache hit and is returned without rewriting or pruning.
            if (file.exists()) {
                a = "file://" + file.getAbsolutePath();
            } else {
                int maxSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
                Bitmap bitmap2 = bitmap;
                if (maxSide > 640) {
                    // The longer side is scaled down to 640, so 1280x720 becomes 640x360; each
                    // side is kept at least 1 pixel for very thin images.
                    float scale = 640f / maxSide;
                    int width = (int) (bitmap.getWidth() * scale);
                    if (width < 1) {
                        width = 1;
                    }
                    int height = (int) (bitmap.getHeight() * scale);
                    if (height < 1) {
                        height = 1;
                    }
                    bitmap2 = Bitmap.createScaledBitmap(bitmap, width, height, true);
                }
                String name = file.getName();
                // The image is written to a ".tmp" sibling first and then renamed, so the final
                // name only ever refers to a fully written file.
                File tempFile = new File(parent, name + ".tmp");
                FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                try {
                    // The quality of 85 affects only JPEG, since PNG is lossless; on failure the
                    // stream is closed through StreamCloser before rethrowing.
                    bitmap2.compress(z ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 85, fileOutputStream);
                } catch (Throwable th) {
                    kotlin.io.CloseableKt.closeFinally(fileOutputStream, th);
                    throw th;
                }
                fileOutputStream.close();
                // Only the scaled copy made here is recycled; the caller's bitmap stays usable.
                if (bitmap2 != bitmap) {
                    bitmap2.recycle();
                }
                // If the rename fails, the temp file is deleted, but the path of the final name is
                // still returned below.
                if (!tempFile.renameTo(file)) {
                    tempFile.delete();
                }
                File[] listFiles = parent.listFiles(new CachedFileFilter());
                // Keep at most 60 cached files, deleting those that sort first.
                if (listFiles != null && listFiles.length > 60) {
                    SortComparator3 sortComparator3 = new SortComparator3(4);
                    File[] sorted;
                    if (listFiles.length == 0) {
                        sorted = listFiles;
                    } else {
                        sorted = Arrays.copyOf(listFiles, listFiles.length);
                        if (sorted.length > 1) {
                            Arrays.sort(sorted, sortComparator3);
                        }
                    }

                    // The list is sorted with SortComparator3(4) on a copy, and the first length
                    // minus 60 entries are deleted; for example 63 files lose the 3 that sort
                    // first.
                    Iterator silly = ListUtils.take(Arrays.asList(sorted), listFiles.length - 60).iterator();
                    while (silly.hasNext()) {
                        ((File) silly.next()).delete();
                    }
                }
                a = "file://" + file.getAbsolutePath();
            }
        } catch (Throwable th2) {
            a = new FailureResult3(th2);
        }
        // ResultBox.exceptionOrNull pulls a throwable out of a, and a non-null one is logged with
        // the tag "RowArt".
        Throwable exceptionOrNull = ResultBox.exceptionOrNull(a);
        if (exceptionOrNull != null) {
            StringFormat.logMessage("save: ", exceptionOrNull.getMessage(), "RowArt");
        }
        return (String) (a instanceof FailureResult3 ? null : a);
    }

    /**
     * Builds "WIDTHxHEIGHT" followed by 25 comma-separated pixel ints sampled on a 5x5 grid that
     * includes the corners and quarter points.
     */
    public static String bitmapSignature(Bitmap bitmap) {
        StringBuilder sb = new StringBuilder();
        sb.append(bitmap.getWidth());
        sb.append('x');
        sb.append(bitmap.getHeight());
        for (int i = 0; i < 5; i++) {
            for (int i2 = 0; i2 < 5; i2++) {
                sb.append(',');
                Object a;
                try {
                    // Coordinates are (w-1)*i2/4 and (h-1)*i/4, so a width of 101 samples x = 0,
                    // 25, 50, 75, 100 and always stays in bounds.
                    a = Integer.valueOf(bitmap.getPixel(((bitmap.getWidth() - 1) * i2) / 4, ((bitmap.getHeight() - 1) * i) / 4));
                } catch (Throwable th) {
                    a = new FailureResult3(th);
                }
                // A getPixel that throws, for example on a recycled bitmap, records 0 instead of
                // failing the signature.
                if (a instanceof FailureResult3) {
                    a = 0;
                }
                sb.append(((Number) a).intValue());
            }
        }
        return sb.toString();
    }


    /**
     * Decides lightness from relative luminance. Alpha is ignored, except that the value 0 returns
     * false straight away.
     */
    public static boolean isLightColor(int i) {
        if (i == 0) {
            return false;
        }
        // A per-thread scratch array receives the XYZ result, so no array is allocated on each
        // call.
        ThreadLocal<double[]> threadLocal = TEMP_ARRAY;
        double[] dArr = threadLocal.get();
        if (dArr == null) {
            dArr = new double[3];
            threadLocal.set(dArr);
        }
        double lin = Color.red(i);
        double lin2 = Color.green(i);
        double lin3 = Color.blue(i);
        if (dArr.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        double d = lin / 255.0d;
        // Each 0 to 255 channel is linearised with the sRGB transfer curve: a linear segment below
        // 0.04045 and a 2.4 power above it.
        double pow = d < 0.04045d ? d / 12.92d : Math.pow((d + 0.055d) / 1.055d, 2.4d);
        double d2 = lin2 / 255.0d;
        double pow2 = d2 < 0.04045d ? d2 / 12.92d : Math.pow((d2 + 0.055d) / 1.055d, 2.4d);
        double d3 = lin3 / 255.0d;
        double pow3 = d3 < 0.04045d ? d3 / 12.92d : Math.pow((d3 + 0.055d) / 1.055d, 2.4d);
        dArr[0] = ((pow3 * 0.1805d) + ((pow2 * 0.3576d) + (pow * 0.4124d))) * 100.0d;
        // Only Y, the luminance row, feeds the decision; X and Z are computed into the array but
        // not used here.
        dArr[1] = ((pow3 * 0.0722d) + ((pow2 * 0.7152d) + (pow * 0.2126d))) * 100.0d;
        dArr[2] = ((pow3 * 0.9505d) + ((pow2 * 0.1192d) + (pow * 0.0193d))) * 100.0d;
        // The colour is light when Y exceeds 50 of 100. White gives Y = 100 and is light; 0x808080
        // linearises to about 0.216, so Y is about 21.6 and it is not light.
        return dArr[1] / 100.0d > 0.5d;
    }


    /**
     * Providers that are already a MemoizingProvider or SerializableMemoizingProvider come back
     * unchanged. Other Serializable providers are wrapped in SerializableMemoizingProvider, and
     * the rest in MemoizingProvider.
     */
    public static Provider makeSerializable(Provider provider) {
        return !(provider instanceof MemoizingProvider) ? !(provider instanceof SerializableMemoizingProvider) ? provider instanceof Serializable ? new SerializableMemoizingProvider(provider) : new MemoizingProvider(provider) : provider : provider;
    }

}
