/*
 * Static helpers for several unrelated jobs: loading the plan list from a catalog cache or fetch
 * with a built-in fallback, a straight-line translation animator for a leanback slide transition,
 * Material and AppCompat theme checks, IPv6 parsing and canonical host formatting, bit-stream
 * readers for escape-coded fields, a dependency-cycle check on component definitions, and small
 * formatters. Most methods stand alone. toCanonicalHost relies on decodeIpv6. checkCompatibleTheme
 * and checkTextAppearance read the same enforcement attribute array, and skipRunData takes its run
 * length from readBits. decodeIpv6 and addSuppressed rethrow any failure unchanged through
 * snuckThrow.
 */
package app.core;

import kotlin.coroutines.Continuation;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Path;
import android.transition.TransitionValues;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.leanback.transition.FadeAndShortSlide;

import java.lang.reflect.Method;
import java.net.IDN;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import org.json.JSONArray;
import org.json.JSONObject;

import tss.t.tslauncher.tv.R;
import java.nio.charset.StandardCharsets;
import android.os.Build;

public abstract class AppUtils3 {
    public static ViewWrapper viewWrapper;
    public static final AccountManager2 SHARED = new AccountManager2(3);
    /**
     * Single-attribute probes for checkTheme: a theme with no value for the listed attribute is
     * taken as not being AppCompat, or not being MaterialComponents, respectively.
     */
    public static final int[] APPCOMPAT_CHECK_ATTRS = {R.attr.colorPrimary};
    public static final int[] MATERIAL_CHECK_ATTRS = {R.attr.colorPrimaryVariant};

    /**
     * Reads the plan list from the catalog cache. Language vi selects vi-VN in the request path
     * and any other value selects en-US. A missing entry, missing screens JSON or a parse that
     * yields an empty list all fall back to the bundled PLAN_CARDS.
     */
    public static List getCachedPlans(AppContext context) {
        String locale = AppHelpers2.equalsNullSafe(AppLocaleManager.resolveLocale(context).getLanguage(), "vi") ? "vi-VN" : "en-US";
        String path = "/v1/plans?locale=" + locale;
        JSONObject serverJson;
        // The cache lookup runs while holding CatalogHelper.PlayCoreLogger, so it cannot
        // interleave with other code that locks the same object.
        synchronized (CatalogHelper.PlayCoreLogger) {
            CatalogEntry entry = CatalogHelper.readCached(context, "plans", path);
            serverJson = entry != null ? entry.screens : null;
        }
        if (serverJson != null) {
            // The JSON is turned back into text because PlanParser takes a string.
            List fromServer = PlanParser.parsePlans(serverJson.toString());
            if (!fromServer.isEmpty()) return fromServer;
        }
        return PlanOffer.PLANS;
    }

    /**
     * Places the view at the start translation at once and returns an animator along a straight
     * path to the end translation, or null when start and end coincide. The same listener is added
     * to the slide and to the animator, so it receives transition, animator and pause events.
     */
    public static ObjectAnimator createTranslationAnimator(View view, TransitionValues values, int viewPosX, int viewPosY,
            float startX, float startY, float endX, float endY, TimeInterpolator interpolator, FadeAndShortSlide slide) {
        float terminalX = view.getTranslationX();
        float terminalY = view.getTranslationY();
        int[] startPosition = (int[]) values.view.getTag(R.id.transitionPosition);
        if (startPosition != null) {
            // Continue from the position stored on the view by an earlier animation.
            startX = startPosition[0] - viewPosX + terminalX;
            startY = startPosition[1] - viewPosY + terminalY;
        }
        // startPosX/Y turn the start translation back into a screen position for the listener. For
        // example, a stored position of 150 with viewPosX 100 and a current translation of 0 gives
        // startX 50, and startPosX = 50 - 0 + 100 = 150 again.
        int startPosX = Math.round(startX - terminalX) + viewPosX;
        int startPosY = Math.round(startY - terminalY) + viewPosY;
        // The start translation is applied before the null check, so even when no animator is
        // returned the view is already at its final place.
        view.setTranslationX(startX);
        view.setTranslationY(startY);
        if (startX == endX && startY == endY) {
            return null;
        }
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        // Driving both properties from one Path keeps X and Y moving in step under a single
        // interpolator.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, View.TRANSLATION_Y, path);
        TranslationAnimationListener listener = new TranslationAnimationListener(view, values.view, startPosX, startPosY,
                terminalX, terminalY);
        slide.addListener(listener);
        animator.addListener(listener);
        animator.addPauseListener(listener);
        animator.setInterpolator(interpolator);
        return animator;
    }

    /**
     * Resolves the attributes against the context's theme and throws IllegalArgumentException
     * naming themeName if any of them has no value. The TypedArray is recycled on both the
     * throwing and the normal path, and an empty array always passes.
     */
    public static void checkTheme(Context context, int[] themeAttrs, String themeName) {
        TypedArray ta = context.obtainStyledAttributes(themeAttrs);
        for (int i = 0; i < themeAttrs.length; i++) {
            if (!ta.hasValue(i)) {
                ta.recycle();
                throw new IllegalArgumentException(StringFormat.concat("The style on this component requires your app theme to be ",
                        themeName, " (or a descendant)."));
            }
        }
        ta.recycle();
    }

    /**
     * Parses an IPv6 literal found in input between pos and limit into 16 bytes, returning null
     * for malformed text. b is the next byte to fill, compress is the byte index just after a
     * '::', and groupOffset is where the current group's digits begin. A '::' reserves one zero
     * group, and the rest of the gap is zero-filled at the end.
     */
    public static final InetAddress decodeIpv6(int pos, int limit, String input) {
        try {
            byte[] address = new byte[16];
            int b = 0;
            int compress = -1;
            int groupOffset = -1;
            while (pos < limit) {
                if (b == 16) {
                    // Too many groups.
                    return null;
                }
                int afterColons = pos + 2;
                if (afterColons <= limit && input.startsWith("::", pos)) {
                    // Compressed "::" marker; only one is allowed.
                    if (compress != -1) {
                        return null;
                    }
                    // b skips one group left at zero, so compress marks where later groups begin.
                    // In "1::2" the 1 fills bytes 0-1, compress becomes 4, and the 2 is written at
                    // bytes 4-5 before being shifted.
                    b += 2;
                    compress = b;
                    // A trailing '::' ends the input with no group after it.
                    if (afterColons == limit) {
                        break;
                    }
                    groupOffset = afterColons;
                } else {
                    // The first group needs no separator. Every later group must follow a single
                    // ':', and a '.' in that place switches to dotted IPv4 parsing instead.
                    if (b != 0) {
                        if (!input.startsWith(":", pos)) {
                            if (input.startsWith(".", pos)) {
                                // Embedded IPv4 address, written over the last group read.
                                int addressOffset;
                                int ipv4Start = addressOffset = b - 2;
                                int digitEnd;
                                for (; groupOffset < limit; groupOffset = digitEnd) {
                                    if (addressOffset == 16) {
                                        return null;
                                    }
                                    // Each octet after the first must be preceded by '.'.
                                    if (addressOffset != ipv4Start) {
                                        if (input.charAt(groupOffset) != '.') {
                                            return null;
                                        }
                                        groupOffset++;
                                    }
                                    int octet = 0;
                                    for (digitEnd = groupOffset; digitEnd < limit; digitEnd++) {
                                        char c = input.charAt(digitEnd);
                                        // Only '0' to '9' (48 to 57) count as digits; the first
                                        // other character ends the octet.
                                        if (AppHelpers2.compareInts(c, 48) < 0 || AppHelpers2.compareInts(c, 57) > 0) {
                                            break;
                                        }
                                        // Leading zeros are not allowed.
                                        if (octet == 0 && groupOffset != digitEnd) {
                                            return null;
                                        }
                                        // The range is checked after every digit, so 256 is
                                        // rejected on its last digit.
                                        octet = octet * 10 + c - 48;
                                        if (octet > 255) {
                                            return null;
                                        }
                                    }
                                    // An empty octet, as in "1..2", is rejected.
                                    if (digitEnd - groupOffset == 0) {
                                        return null;
                                    }
                                    address[addressOffset] = (byte) octet;
                                    addressOffset++;
                                }
                                // Exactly four octets fill two groups. Three octets leave
                                // addressOffset at b + 1 and reach the return null below.
                                if (addressOffset == b + 2) {
                                    b += 2;
                                    break;
                                }
                            }
                            // Any other character following a group rejects the address.
                            return null;
                        }
                        pos++;
                    }
                    groupOffset = pos;
                }
                int value = 0;
                // Reads as many hex digits as follow. pos stops on the first non-hex character,
                // which the next iteration must accept as a separator.
                for (pos = groupOffset; pos < limit; pos++) {
                    int digit = HexUtil.parseHexDigit(input.charAt(pos));
                    if (digit == -1) {
                        break;
                    }
                    value = (value << 4) + digit;
                }
                int groupLength = pos - groupOffset;
                if (groupLength == 0 || groupLength > 4) {
                    // Group is the wrong size.
                    return null;
                }
                int low = b + 1;
                // The group is stored big-endian: 0xabcd gives byte ab, then cd.
                address[b] = (byte) (0xff & value >>> 8);
                b += 2;
                address[low] = (byte) (value & 0xff);
            }
            if (b != 16) {
                if (compress == -1) {
                    // Address didn't have compression or enough groups.
                    return null;
                }
                // For "1::2", b is 6 and compress is 4, so moved is 2: bytes 4-5 go to 14-15 and
                // bytes 4 to 13 are cleared.
                int moved = b - compress;
                System.arraycopy(address, compress, address, 16 - moved, moved);
                Arrays.fill(address, compress, 16 - b + compress, (byte) 0);
            }
            // For an IPv4-mapped address, getByAddress returns an Inet4Address with 4 bytes;
            // toCanonicalHost checks for that case.
            return InetAddress.getByAddress(address);
        } catch (Throwable e) {
            // getByAddress declares a checked UnknownHostException, which snuckThrow passes on,
            // along with any other error, without wrapping.
            throw snuckThrow(e);
        }
    }

    /**
     * Builds an ImageSource with defaults: style "linear", seed 1, angle 135 and intensity 0.7.
     * Intensity is clamped to 0.3..1.0, so 1.5 becomes 1.0. The palette always holds four colors,
     * and each slot that is missing or fails Color.parseColor becomes black.
     */
    public static ImageSource parseImageSource(JSONObject json) {
        JSONArray arr = json.optJSONArray("palette");
        int[] palette = new int[4];
        for (int i = 0; i < 4; i++) {
            Object color;
            try {
                // A missing palette array makes every slot fail inside the try, so all four colors
                // come out black.
                AppHelpers2.requireNonNull(arr);
                color = Color.parseColor(arr.getString(i));
            } catch (Throwable e) {
                // The failure is wrapped and then swapped for black below, so one bad entry does
                // not stop the remaining slots from being parsed.
                color = new FailureResult3(e);
            }
            if (color instanceof FailureResult3) {
                color = Color.BLACK;
            }
            palette[i] = ((Number) color).intValue();
        }
        return new ImageSource(
                json.optString("style", "linear"),
                json.optInt("seed", 1),
                palette,
                json.optInt("angle", 135),
                PlayerUtils.clampFloat((float) json.optDouble("intensity", 0.7), 0.3f, 1.0f)
        );
    }

    /**
     * Returns a SettableFuture for the continuation. A continuation that is not a
     * ClaimableContinuation gets a new one built with 1. Otherwise the state slot is claimed with
     * the shared claimedStub, and a future found parked there is reset and reused. With no parked
     * future, or one whose result has an idempotent resume, a new one built with 2 is returned.
     */
    public static final SettableFuture CacheUtils(Continuation continuation) {
        if (!(continuation instanceof ClaimableContinuation)) {
            return new SettableFuture(1, continuation);
        }

        ClaimableContinuation cc = (ClaimableContinuation) continuation;
        PlayCoreLogger claimedStub = AppHelpers2.REUSABLE_CLAIMED;

        AtomicReferenceFieldUpdater updater = ClaimableContinuation.stateUpdater;
        SettableFuture sf;
        // The loop ends only once the slot holds claimedStub. An empty slot is written directly,
        // and a parked future is swapped out with compareAndSet.
        claim:
        while (true) {
            Object state = updater.get(cc);
            if (state == null) {
                updater.set(cc, claimedStub);
                sf = null;
                break;
            }
            if (state instanceof SettableFuture) {
                do {
                    // compareAndSet is retried while the slot still holds the same future. If
                    // another thread changed the slot, the outer loop reads the new state.
                    if (updater.compareAndSet(cc, state, claimedStub)) {
                        sf = (SettableFuture) state;
                        break claim;
                    }
                } while (updater.get(cc) == state);
                continue;
            }
            // A claimed slot or a pending throwable is retried until it changes.
            if (state != claimedStub && !(state instanceof Throwable)) {
                throw new IllegalStateException(("Inconsistent state " + state).toString());
            }
        }
        if (sf != null) {
            AtomicReferenceFieldUpdater r = SettableFuture.resultUpdater;
            Object resultState = r.get(sf);
            // An idempotent resume means the parked future already completed. handleCompletion
            // runs on it, and a fresh future is built instead of reusing it.
            if (resultState instanceof CompletedContinuation && ((CompletedContinuation) resultState).idempotentResume != null) {
                sf.handleCompletion();
            } else {
                // Resetting the count and setting the result back to UNSET readies the claimed
                // future for reuse before it is returned.
                SettableFuture.countUpdater.set(sf, 536870911);
                r.set(sf, SettableFuture.UNSET);
                return sf;
            }
        }
        return new SettableFuture(2, continuation);
    }

    /** Passes the map's entries to the callback in chunks of at most 999. */
    public static final void forEachChunk(HashMap map, Mapper callback) {
        // One chunk map is reused and cleared after each callback, so a callback that keeps the
        // map will see it emptied and refilled. For example, 2500 entries arrive as 999, 999 and
        // 502.
        HashMap chunk = new HashMap<>(999);
        Iterator iterator = map.keySet().iterator();
        outer:
        while (true) {
            int count = 0;
            while (iterator.hasNext()) {
                Object key = iterator.next();
                chunk.put(key, map.get(key));
                if (++count == 999) {
                    callback.invoke(chunk);
                    chunk.clear();
                    // continue outer restarts the inner loop with count reset to 0 on the same
                    // iterator, so no key is revisited.
                    continue outer;
                }
            }
            // An empty map, or a size that is a multiple of 999, never produces an empty callback.
            if (count > 0) {
                callback.invoke(chunk);
            }
            return;
        }
    }

    /**
     * Adds th2 as suppressed to th, except when both are the same object, which
     * Throwable.addSuppressed rejects with IllegalArgumentException. When Build.VERSION.SDK_INT is
     * below 19, the reflective SUPPRESS_METHOD is used, and nothing happens if it is null. An
     * unset flag takes the direct call.
     */
    public static void addSuppressed(Throwable th, Throwable th2) {
        try {
            if (th != th2) {
                Integer version = Build.VERSION.SDK_INT;
                if (version != null && version.intValue() < 19) {
                    Method method = ThrowableMethods.addSuppressedMethod;
                    if (method != null) {
                        method.invoke(th, th2);
                        return;
                    }
                } else {
                    th.addSuppressed(th2);
                }
            }
        } catch (Throwable e) {
            // Errors from the reflective call, such as InvocationTargetException, are rethrown
            // unchanged.
            throw snuckThrow(e);
        }
    }

    /**
     * Masks 31, 96 and 127 each map to one combined label. Any other mask lists, in
     * DaySchedule.DAYS order, every day whose second value shares a bit with the mask, joined by
     * ", ".
     */
    public static String formatDays(int mask, Mapper labelLookup) {
        if (mask == 31) {
            return (String) labelLookup.invoke(R.string.parental_days_weekdays);
        }
        if (mask == 96) {
            return (String) labelLookup.invoke(R.string.parental_days_weekend);
        }
        if (mask == 127) {
            return (String) labelLookup.invoke(R.string.parental_days_everyday);
        }
        Iterable days = DaySchedule.DAYS;
        ArrayList selected = new ArrayList<>();
        for (Object day : days) {
            // A day is selected if any bit of its value is set in the mask.
            if ((((Number) ((Pair2) day).second).intValue() & mask) != 0) {
                selected.add(day);
            }
        }
        return CollectionUtils.joinToString(selected, ", ", null, null, new MappingLambda(1, labelLookup), 30);
    }

    /**
     * Does nothing unless the boolean at index 2 of the enforcement array is true. When
     * attributeIds are given, each must resolve to a resource in customAttrs; otherwise the
     * resource at index 0 of the enforcement array must be set. A failed check throws
     * IllegalArgumentException after both arrays are recycled.
     */
    public static void checkTextAppearance(Context context, AttributeSet attrs, int[] customAttrs, int defStyleAttr, int defStyleRes, int... attributeIds) {
        TypedArray enforcement = context.obtainStyledAttributes(attrs, AttrIds.THEME_ENFORCEMENT, defStyleAttr, defStyleRes);
        boolean isTextAppearanceValid = false;
        if (!enforcement.getBoolean(2, false)) {
            enforcement.recycle();
            return;
        }
        check:
        {
            if (attributeIds.length != 0) {
                TypedArray appearance = context.obtainStyledAttributes(attrs, customAttrs, defStyleAttr, defStyleRes);
                for (int attributeId : attributeIds) {
                    if (appearance.getResourceId(attributeId, -1) == -1) {
                        // Breaking out of check leaves isTextAppearanceValid false. The array is
                        // recycled here because the break skips the recycle call below.
                        appearance.recycle();
                        break check;
                    }
                }
                appearance.recycle();
                isTextAppearanceValid = true;
            } else if (enforcement.getResourceId(0, -1) != -1) {
                isTextAppearanceValid = true;
            }
        }
        // Recycled before the throw, so the array is released on both outcomes.
        enforcement.recycle();
        if (!isTextAppearanceValid) {
            throw new IllegalArgumentException("This component requires that you specify a valid TextAppearance attribute. Update your app theme to inherit from Theme.MaterialComponents (or a descendant).");
        }
    }

    /**
     * Reads an escape-coded value. It reads nA bits; only if all are ones, it adds nB more bits;
     * only if those are all ones too, it adds nC more. With widths 2, 3, 4 the bits 11 111 0101
     * give 3 + 7 + 5 = 15, while 10 alone gives 2. Returns -1 if bits run out at any stage.
     */
    public static int readBits(BitReader reader, int nA, int nB, int nC) {
        // Widths above 31 would overflow the int shifts below.
        MediaUtil.checkArgument(Math.max(Math.max(nA, nB), nC) <= 31);

        int maxA = (1 << nA) - 1;
        int maxB = (1 << nB) - 1;
        // Fails when the largest encodable value does not fit in an int.
        Math.addExact(Math.addExact(maxA, maxB), 1 << nC);

        if (reader.bitsRemaining() < nA) {
            return -1;
        }

        int read = reader.readBits(nA);
        if (read == maxA) {
            if (reader.bitsRemaining() < nB) {
                return -1;
            }
            int valueB = reader.readBits(nB);
            read += valueB;
            if (valueB == maxB) {
                if (reader.bitsRemaining() < nC) {
                    return -1;
                }
                return reader.readBits(nC) + read;
            }
        }
        return read;
    }

    /**
     * The Material attribute check runs only when the flag at index 1 of the enforcement array is
     * set and the theme does not declare isMaterialTheme true. The AppCompat check always runs.
     * Either check throws IllegalArgumentException.
     */
    public static void checkCompatibleTheme(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray enforcement = context.obtainStyledAttributes(attrs, AttrIds.THEME_ENFORCEMENT, defStyleAttr, defStyleRes);
        boolean enforceMaterialTheme = enforcement.getBoolean(1, false);
        enforcement.recycle();
        if (enforceMaterialTheme) {
            TypedValue value = new TypedValue();
            // Type 18 is TypedValue's boolean type, so an attribute resolving to false is handled
            // like a missing one.
            if (!context.getTheme().resolveAttribute(R.attr.isMaterialTheme, value, true)
                    || value.type == 18 && value.data == 0) {
                checkTheme(context, MATERIAL_CHECK_ATTRS, "Theme.MaterialComponents");
            }
        }
        checkTheme(context, APPCOMPAT_CHECK_ATTRS, "Theme.AppCompat");
    }

    /**
     * Returns a canonical host, or null if the host is invalid. Text containing ':' is parsed as
     * IPv6, with or without square brackets, and rewritten in compressed hex, or in dotted form
     * when IPv4-mapped. Other text goes through IDN.toASCII and is lowercased, and it is rejected
     * if empty or if it holds a control, non-ASCII or listed character.
     */
    public static final String toCanonicalHost(String host) {
        int i = 0;
        boolean hasColon = StringUtils.contains(host, ":", false);
        int longestRunOffset = -1;
        if (hasColon) {
            InetAddress inetAddress;
            if (StringUtil.startsWith(host, "[", false) && StringUtil.endsWith(host, "]", false)) {
                inetAddress = decodeIpv6(1, host.length() - 1, host);
            } else {
                inetAddress = decodeIpv6(0, host.length(), host);
            }
            if (inetAddress != null) {
                byte[] address = inetAddress.getAddress();
                if (address.length == 16) {
                    // Find the longest run of zero groups, which is written as "::".
                    int longestRunLength = 0;
                    int runEnd;
                    // Runs are scanned two bytes at a time, and after each run runStart skips the
                    // nonzero group that ended it.
                    for (int runStart = 0; runStart < address.length; runStart = runEnd + 2) {
                        for (runEnd = runStart; runEnd < 16 && address[runEnd] == 0 && address[runEnd + 1] == 0; runEnd += 2) {}
                        int runLength = runEnd - runStart;
                        // Only runs of at least two groups (4 bytes) are compressed. On a tie the
                        // first run wins because the test is strictly greater, so 1:0:0:2:0:0:3:4
                        // becomes 1::2:0:0:3:4.
                        if (runLength > longestRunLength && runLength >= 4) {
                            longestRunOffset = runStart;
                            longestRunLength = runLength;
                        }
                    }
                    SegmentBuffer buffer = new SegmentBuffer();
                    while (i < address.length) {
                        // Writing one ':' here plus the ':' before the next group yields "::". At
                        // the end of the address a second ':' is written instead. So
                        // 1:0:0:0:0:0:0:1 becomes 1::1, and 1:0:0:0:0:0:0:0 becomes 1::.
                        if (i == longestRunOffset) {
                            buffer.writeByte(58);
                            i += longestRunLength;
                            if (i == 16) {
                                buffer.writeByte(58);
                            }
                            continue;
                        }
                        if (i > 0) {
                            buffer.writeByte(58);
                        }
                        byte high = address[i];
                        long group = (high & 0xff) << 8 | address[i + 1] & 0xff;
                        // A zero group outside the compressed run is written as a single '0' (48).
                        if (group == 0L) {
                            buffer.writeByte(48);
                        } else {
                            // Count the significant bits to get the number of hex digits.
                            long s1 = group >>> 1 | group;
                            long s2 = s1 | s1 >>> 2;
                            long s3 = s2 | s2 >>> 4;
                            long s4 = s3 | s3 >>> 8;
                            long s5 = s4 | s4 >>> 16;
                            long s6 = s5 | s5 >>> 32;
                            long c1 = s6 - (s6 >>> 1 & 0x5555555555555555L);
                            long c2 = (c1 >>> 2 & 0x3333333333333333L) + (c1 & 0x3333333333333333L);
                            long c3 = (c2 >>> 4) + c2 & 0xf0f0f0f0f0f0f0fL;
                            long c4 = c3 + (c3 >>> 8);
                            long c5 = c4 + (c4 >>> 16);
                            // The shifts copy the top set bit into every lower bit, and the
                            // popcount then counts significant bits. Rounding up to whole nibbles
                            // gives the digit count: 0x0abc has 12 bits, so it takes 3 digits with
                            // no leading zero.
                            int width = (int) (((c5 & 0x3fL) + (c5 >>> 32 & 0x3fL) + 3) / 4);
                            BufferSegment tail = buffer.writableSegment(width);
                            byte[] data = tail.data;
                            int segmentLimit = tail.limit;
                            // Digits are written right to left straight into the tail segment,
                            // lowest nibble in the last slot. limit and size are then advanced by
                            // hand because these bytes bypass the write methods.
                            for (int pos = segmentLimit + width - 1; pos >= segmentLimit; pos--) {
                                data[pos] = HexDigits.BYTES[(int) (group & 0xfL)];
                                group >>>= 4;
                            }
                            tail.limit += width;
                            buffer.size += (long) width;
                        }
                        i += 2;
                    }
                    return buffer.readString(buffer.size, StandardCharsets.UTF_8);
                }
                if (address.length != 4) {
                    throw new AssertionError("Invalid IPv6 address: '" + host + "'");
                }
                return inetAddress.getHostAddress();
            }
        } else {
            try {
                // Locale.US keeps the lowercasing independent of the device locale, so no
                // locale-specific letter mappings such as the Turkish dotless i can appear.
                String result = IDN.toASCII(host).toLowerCase(Locale.US);
                if (result.length() != 0) {
                    int length = result.length();
                    for (int k = 0; k < length; k++) {
                        char c = result.charAt(k);
                        // Characters 31 and below (control) and 127 and above are rejected, as is
                        // any character found in the listed set.
                        if (AppHelpers2.compareInts(c, 31) <= 0 || AppHelpers2.compareInts(c, 127) >= 0
                                || StringUtils.indexOf(" #%/:?@[\\]", c, 0, 6) != -1) {
                            return null;
                        }
                    }
                    return result;
                }
            } catch (IllegalArgumentException e) {
                // Not a valid host name; treated as no result.
            }
        }
        return null;
    }

    /**
     * Maps the current language to a URL path prefix. vi yields an empty prefix, pt and zh get
     * regional suffixes, both "id" and "in" give "/id", and null or any unlisted language falls
     * back to "/en".
     */
    public static String getLanguagePath(Context context) {
        String lang = AppLocaleManager.resolveLocale(context).getLanguage();
        if (lang == null) return "/en";
        switch (lang) {
            case "vi": return "";
            case "en": return "/en";
            case "ar": return "/ar";
            case "de": return "/de";
            case "es": return "/es";
            case "fr": return "/fr";
            case "id": return "/id";
            case "ja": return "/ja";
            case "ko": return "/ko";
            case "pt": return "/pt-BR";
            case "ru": return "/ru";
            case "th": return "/th";
            case "tr": return "/tr";
            case "zh": return "/zh-CN";
            case "hi": return "/hi";
            case "in": return "/id";
            default: return "/en";
        }
    }

    /**
     * Consumes 13 to 24 bits: two fixed fields, two flags, then optional 5- and 6-bit fields. Both
     * flags are read before either optional field is skipped, matching the order of the fields in
     * the stream.
     */
    public static void skipHeaderFields(BitReader br) {
        br.skipBits(3);
        br.skipBits(8);
        boolean hasPlatformAvcVui = br.readFlag();
        boolean hasExtensionPresentFlag = br.readFlag();
        if (hasPlatformAvcVui) br.skipBits(5);
        if (hasExtensionPresentFlag) br.skipBits(6);
    }

    /**
     * Checks component definitions for dependency cycles and for types that have more than one
     * single provider. Each component becomes one node, registered under a ProviderKey for every
     * type in its screen set. Size-0 dependencies link a node to every provider of the matching
     * key. The nodes are then peeled off Kahn-style, starting from those nothing depends on; if
     * fewer than components.size() are removed, a MessageException lists the nodes still linked
     * both ways.
     */
    public static void detectCycles(ArrayList components) {
        HashMap providersByKey = new HashMap<>(components.size());
        int count = components.size();
        int sorted = 0;
        int index = 0;
        while (index < count) {
            ComponentDef c = (ComponentDef) components.get(index);
            index++;
            ComponentNode node = new ComponentNode(c);
            for (TypeKey type : (Set<TypeKey>) c.screen) {
                boolean single;
                // A component with items 0 is a single provider, and the key's flag is the
                // opposite, so single and multiple providers of one type are kept under different
                // keys.
                ProviderKey key = new ProviderKey(type, !(single = c.items == 0));
                if (!providersByKey.containsKey(key)) providersByKey.put(key, new HashSet<>());
                Set existing = (Set) providersByKey.get(key);
                // Only single providers collect under a false-flag key, so two components with
                // items 0 listing the same type fail here.
                if (!existing.isEmpty() && single)
                    throw new IllegalArgumentException("Multiple components provide " + type + ".");
                existing.add(node);
            }
        }
        Iterator iterator = providersByKey.values().iterator();
        while (iterator.hasNext()) {
            for (ComponentNode n : (Set<ComponentNode>) iterator.next()) {
                for (DependencyDef d : (Set<DependencyDef>) n.component.panel) {
                    // Only dependencies with size 0 become edges. A node's iterator set holds its
                    // providers, and each provider's onChange set holds the nodes depending on it.
                    if (d.size == 0) {
                        Set providers = (Set) providersByKey.get(new ProviderKey(d.items, d.kind == 2));
                        // A dependency that no component provides adds no edge.
                        if (providers == null) continue;
                        for (ComponentNode provider : (Set<ComponentNode>) providers) {
                            n.iterator.add(provider);
                            provider.onChange.add(n);
                        }
                    }
                }
            }
        }
        HashSet all = new HashSet<>();
        // A component providing several types sits in several sets, so collecting into one HashSet
        // counts each node once.
        for (Set allNodes : (Collection<Set>) providersByKey.values()) all.addAll(allNodes);
        HashSet zero = new HashSet<>();
        for (ComponentNode node : (HashSet<ComponentNode>) all) {
            if (node.onChange.isEmpty()) zero.add(node);
        }
        // Removing a node drops it from each provider's onChange set, and a provider whose set
        // becomes empty joins the queue.
        while (!zero.isEmpty()) {
            ComponentNode item = (ComponentNode) zero.iterator().next();
            zero.remove(item);
            sorted++;
            for (ComponentNode dependency : (HashSet<ComponentNode>) item.iterator) {
                dependency.onChange.remove(item);
                if (dependency.onChange.isEmpty()) zero.add(dependency);
            }
        }
        if (sorted == components.size()) return;
        ArrayList cycleDefs = new ArrayList<>();
        for (ComponentNode maybeCycle : (HashSet<ComponentNode>) all) {
            // Nodes still holding both dependents and providers are reported. A node that only
            // provides to a cycle, without depending on anything, is left out.
            if (!maybeCycle.onChange.isEmpty() && !maybeCycle.iterator.isEmpty()) cycleDefs.add(maybeCycle.component);
        }
        throw new MessageException("Dependency cycle detected: " + Arrays.toString(cycleDefs.toArray()));
    }

    /**
     * Like getCachedPlans, but goes through CatalogHelper.fetchWithCache without the lock, passing
     * six hours in milliseconds (21,600,000). A null result or an empty parse falls back to
     * PLAN_CARDS.
     */
    public static List getPlans(Context context) {
        String lang = AppLocaleManager.resolveLocale(context).getLanguage();
        String locale = AppHelpers2.equalsNullSafe(lang, "vi") ? "vi-VN" : "en-US";
        ConfigPayload result = CatalogHelper.fetchWithCache(context, "plans", "/v1/plans?locale=" + locale, 6L * 60L * 60L * 1000L);
        if (result != null) {
            List fromServer = PlanParser.parsePlans(result.json.toString());
            if (!fromServer.isEmpty()) return fromServer;
        }
        return PlanOffer.PLANS;
    }

    /**
     * Formats minutes as HH:mm, so 75 gives "01:15". Every value from 1440 up prints as "24:00".
     */
    public static String formatMinutes(int minutes) {
        if (minutes >= 1440) {
            return "24:00";
        }
        return String.format("%02d:%02d",
                Arrays.copyOf(new Object[]{Integer.valueOf(minutes / 60), Integer.valueOf(minutes % 60)}, 2));
    }

    /**
     * Skips one run-coded block without keeping its values. A 2-bit mode comes first. Mode 0 is a
     * single 6-bit field. Every other mode is followed by a count, read with readBits(5, 8, 16)
     * plus one. Mode 1 then skips 7 bits per entry, mode 2 reads variable fields per entry, and
     * mode 3 stops after the count.
     */
    public static void skipRunData(BitReader br) {
        int mode = br.readBits(2);
        int valueBits = 6;
        if (mode == 0) {
            br.skipBits(6);
            return;
        }
        int indexBits = 5;
        // If readBits runs out of bits it returns -1, so runLength is 0 and no entries follow.
        int runLength = readBits(br, 5, 8, 16) + 1;
        if (mode == 1) {
            br.skipBits(runLength * 7);
            return;
        }
        if (mode == 2) {
            // When the flag is set, the fields are a 7-bit index and an 8-bit value with scale 1.
            // When it is clear, they are 5-bit and 6-bit fields scaled by 5.
            boolean fine = br.readFlag();
            int scale;
            if (fine) {
                scale = 1;
            } else {
                scale = 5;
            }
            if (fine) {
                indexBits = 7;
            }
            if (fine) {
                valueBits = 8;
            }
            for (int i = 0; i < runLength; i++) {
                int value;
                // A set flag marks a fixed 7-bit entry whose value counts as 0.
                if (br.readFlag()) {
                    br.skipBits(7);
                    value = 0;
                } else {
                    // The index field is read only when the 2-bit code is 3, because && stops at
                    // the first false test. Its extra bit follows only when the scaled index is
                    // nonzero.
                    if (br.readBits(2) == 3 && br.readBits(indexBits) * scale != 0) {
                        br.skipBit();
                    }
                    value = br.readBits(valueBits) * scale;
                    // Values other than 0 and 180 carry one more bit, and every entry without the
                    // flag ends with a further bit.
                    if (value != 0 && value != 180) {
                        br.skipBit();
                    }
                    br.skipBit();
                }
                // A set flag here makes this entry use up the next count slot as well, so that
                // iteration is skipped.
                if (value != 0 && value != 180 && br.readFlag()) {
                    i++;
                }
            }
        }
    }

    public abstract LazyThreadHolder exchangeHolder(TaskState state);

    public abstract void setNext(LazyThreadHolder holder, LazyThreadHolder next);

    public abstract CallbackNode exchangeCallback(TaskState state);

    public abstract boolean compareAndSetCallback(TaskState state, CallbackNode expect, CallbackNode update);

    public abstract boolean compareAndSetHolder(TaskState head, LazyThreadHolder expect, LazyThreadHolder update);

    public abstract void setThread(LazyThreadHolder holder, Thread thread);

    public abstract boolean compareAndSetValue(TaskState head, Object expect, Object update);

    /**
     * T is inferred as RuntimeException at call sites, and the cast is erased, so any throwable,
     * checked or not, is rethrown unchanged with no throws clause. Callers write throw
     * snuckThrow(e) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException snuckThrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
