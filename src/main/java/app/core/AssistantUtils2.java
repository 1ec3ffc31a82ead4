/*
 * Collects loosely related static helpers: an SNTP client that turns one UDP exchange into an
 * offset from elapsedRealtime, recursive conversion of org.json trees and token payloads into maps
 * and lists, scope and job helpers, TV chip and badge builders with a luminance-based text color,
 * MP4 MIME selection, a growing-chunk stream reader, a WorkManager content-URI trigger limit
 * check, and consent and endpoint lookups. Few helpers share state. The SNTP path calls
 * readNtpTimestamp, which uses readUnsignedInt32, and then validateSntpResponse. readAllBytes
 * hands its chunk queue to joinChunks, and the chip code caches one typeface in FontCache. The
 * abstract instance part only supplies a horizontal translation effect with a timeout that each
 * subclass defines.
 */
package app.core;

import androidx.media3.common.MimeTypes;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.Continuation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Property;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.work.impl.WorkDatabase;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tss.t.tslauncher.net.TsNative;
import tss.t.tslauncher.tv.R;
import tss.t.tslauncher.ui.studio.HomeLayoutPickerActivity;
import androidx.media3.common.MimeTypes;

/**
 * Instances act as a TranslationEffect that moves views along X; subclasses only have to supply
 * getTimeoutMs, while every other member is static and usable without an instance.
 */
public abstract class AssistantUtils2 implements TranslationEffect {
    @Override
    public Property getTranslationProperty() {
        // The effect animates horizontal translation, so callers animating this property change
        // translationX rather than translationY.
        return View.TRANSLATION_X;
    }

    @Override
    public float getTranslationX(View view) {
        // Reports the view's current horizontal offset, which pairs with the property returned
        // above.
        return view.getTranslationX();
    }

    public static final PlayCoreLogger removedTaskState = new PlayCoreLogger(6, "REMOVED_TASK", false);

    public static final PlayCoreLogger closedEmptyState = new PlayCoreLogger(6, "CLOSED_EMPTY", false);

    public abstract long getTimeoutMs();

    public static boolean ntpSynced = false;

    public static long ntpOffsetMs = 0L;

    /**
     * Only the socket timeout setup in queryNtpOffset synchronizes on this lock.
     */
    public static final Object ntpLock = new Object();

    /**
     * Reads four bytes at byteOffset as a big-endian unsigned 32-bit value, returned in a long so
     * values above Integer.MAX_VALUE stay positive; the caller must leave four readable bytes past
     * byteOffset.
     */
    public static long readUnsignedInt32(int byteOffset, byte[] b) {
        int i0 = b[byteOffset++];
        int i1 = b[byteOffset++];
        int i2 = b[byteOffset++];
        int i3 = b[byteOffset++];
        // Java bytes are signed, so a set top bit means a negative int; (i & 0x7F) + 0x80 turns it
        // into 0..255, for example byte -1 becomes 127 + 128 = 255.
        if ((i0 & 0x80) == 0x80) {
            i0 = (i0 & 0x7F) + 0x80;
        }
        if ((i1 & 0x80) == 0x80) {
            i1 = (i1 & 0x7F) + 0x80;
        }
        if ((i2 & 0x80) == 0x80) {
            i2 = (i2 & 0x7F) + 0x80;
        }
        if ((i3 & 0x80) == 0x80) {
            i3 = (i3 & 0x7F) + 0x80;
        }
        // Shifting as long keeps the top byte from turning the result negative: bytes FF FF FF FF
        // give 4294967295, not -1.
        return ((long) i0 << 24) + ((long) i1 << 16) + ((long) i2 << 8) + i3;
    }

    /** Queries the SNTP server and returns the offset to add to elapsedRealtime to get the network time. */
    public static long queryNtpOffset() {
        try {
            // try-with-resources closes the socket on every exit, including the timeout rethrow
            // below.
            try (DatagramSocket socket = new DatagramSocket()) {
                synchronized (ntpLock) {
                    socket.setSoTimeout(NTP_TIMEOUT_MS);
                }
                byte[] readBuf = new byte[NTP_MESSAGE_LENGTH];
                DatagramPacket request;
                // Each resolved address gets one request; a timeout moves on to the next address
                // instead of failing at once.
                InetAddress[] addresses = InetAddress.getAllByName(NTP_SERVER);
                IOException ioe = null;
                int attemptCount = 0;
                for (InetAddress address : addresses) {
                    request = new DatagramPacket(readBuf, readBuf.length, address, NTP_PORT);
                    // The first header byte packs mode 3 in the low three bits and version 3
                    // shifted left by three, giving 0x1B.
                    readBuf[0] = NTP_MODE_REQUEST | NTP_VERSION << 3;
                    // The wall clock fills the request's transmit timestamp, while elapsedRealtime
                    // times the round trip because it does not jump when the wall clock is
                    // changed.
                    long requestTime = System.currentTimeMillis();
                    long requestTicks = SystemClock.elapsedRealtime();
                    // With no wall-clock time the transmit timestamp bytes 40..47 are sent as
                    // zeros.
                    if (requestTime == 0) {
                        for (int i = 40; i < 48; i++) {
                            readBuf[i] = 0;
                        }
                    } else {
                        long secondsSince1900 = requestTime / 1000;
                        long ntpTime = secondsSince1900 + 0x83aa7e80L;
                        // The millisecond remainder is scaled to a 32-bit binary fraction: 500 ms
                        // gives 500 * 2^32 / 1000 = 0x80000000.
                        long fraction = ((requestTime - secondsSince1900 * 1000) *
                                0x100000000L) / 1000;
                        readBuf[40] = (byte) (ntpTime >> 24);
                        readBuf[41] = (byte) (ntpTime >> 16);
                        readBuf[42] = (byte) (ntpTime >> 8);
                        readBuf[43] = (byte) ntpTime;
                        readBuf[44] = (byte) (fraction >> 24);
                        readBuf[45] = (byte) (fraction >> 16);
                        readBuf[46] = (byte) (fraction >> 8);
                        // The lowest fraction byte is filled with random bits rather than the
                        // fraction's low byte.
                        readBuf[47] = (byte) (Math.random() * 255.0);
                    }
                    socket.send(request);

                    // The same buffer is reused to receive the reply, so the request bytes are
                    // overwritten by the server's answer.
                    request = new DatagramPacket(readBuf, readBuf.length);

                    try {
                        socket.receive(request);
                    } catch (SocketTimeoutException e) {
                        // Timeouts are chained as suppressed exceptions so the final throw carries
                        // every failed attempt.
                        if (ioe == null) {
                            ioe = e;
                        } else {
                            ioe.addSuppressed(e);
                        }
                        if (attemptCount++ >= NTP_MAX_ATTEMPTS) {
                            throw ioe;
                        }
                        continue;
                    }
                    long responseTicks = SystemClock.elapsedRealtime();
                    // The reply's wall-clock time is derived from the monotonic round trip added
                    // to the request time, not read from the wall clock again.
                    long responseTime = (responseTicks - requestTicks) + requestTime;
                    readBuf = request.getData();
                    byte leap = (byte) ((readBuf[0] >> 6) & 0x3);
                    byte mode = (byte) (readBuf[0] & 0x7);
                    int stratum = (int) (readBuf[1] & 0xff);
                    // Offset 24 is the originate field, where the server echoes the transmit
                    // timestamp this client sent.
                    long originateTime = readNtpTimestamp(24, request.getData());
                    long receiveTime = readNtpTimestamp(32, request.getData());
                    long transmitTime = readNtpTimestamp(40, request.getData());
                    validateSntpResponse(leap, mode, stratum, transmitTime);
                    // Averages the two one-way differences: originate 1000, receive 1600, transmit
                    // 1610 and response 1020 give ((600) + (590)) / 2 = 595 ms.
                    long clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2;
                    // Subtracting responseTicks turns the corrected network time into an offset
                    // that a later elapsedRealtime reading can simply be added to.
                    return responseTime + clockOffset - responseTicks;
                }
                ioe.getClass();
                // Reached when every address timed out without hitting the attempt limit.
                throw ioe;
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows checked exceptions such as IOException unchanged, which the
            // signature does not declare.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Converts the 64-bit timestamp at index (32-bit seconds, 32-bit fraction) into milliseconds,
     * shifting the seconds by the same constant the request encoding adds.
     */
    public static long readNtpTimestamp(int index, byte[] buffer) {
        long seconds = readUnsignedInt32(index, buffer);
        long fraction = readUnsignedInt32(index + 4, buffer);
        // An all-zero field means the timestamp is unset, so it maps to 0 rather than a large
        // negative time.
        if (seconds == 0x0 && fraction == 0x0) {
            return 0x0;
        }
        long secs = seconds - 0x83aa7e80L;
        // Scales the binary fraction back to milliseconds, truncating: 0x80000000 gives 500.
        long fractionSecs = (fraction * 1000) / 0x100000000L;
        return (secs * 1000) + fractionSecs;
    }

    /**
     * Rejects replies that cannot be used for the offset; any failure surfaces as an IOException
     * from queryNtpOffset.
     */
    public static void validateSntpResponse(byte leap, byte mode, int stratum, long transmitTime) throws IOException {
        // A leap indicator of 3 marks a server that is itself unsynchronized.
        if (leap == NTP_LEAP_NOSYNC) throw new IOException("SNTP: Unsynchronized server");
        // Only server (4) or broadcast (5) replies are accepted.
        if (mode != NTP_MODE_UNICAST && mode != NTP_MODE_BROADCAST) {
            throw new IOException(StringFormatter.concat2(mode, "SNTP: Untrusted mode: "));
        }
        // Stratum 0 and values above 15 are refused, so only 1..15 pass.
        if (stratum == 0 || stratum > 15) {
            throw new IOException(StringFormatter.concat2(stratum, "SNTP: Untrusted stratum: "));
        }
        // A zero transmit time would make the offset calculation meaningless.
        if (transmitTime == 0) {
            throw new IOException("SNTP: Zero transmitTime");
        }
    }

    /**
     * Recursively converts an org.json object into a JsonMap, turning nested arrays into lists and
     * nested objects into maps, so callers see only plain Java collections.
     */
    public static JsonMap jsonObjectToMap(JSONObject json) throws JSONException {
        JsonMap map = new JsonMap(0);
        for (Iterator<String> iterator = json.keys(); iterator.hasNext(); ) {
            String key = iterator.next();
            Object value = json.get(key);
            if (value instanceof JSONArray) {
                value = jsonArrayToList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = jsonObjectToMap((JSONObject) value);
            } else if (value.equals(JSONObject.NULL)) {
                value = null;
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * Converts arrays element by element in order, recursing into nested arrays and objects;
     * elements that are JSONObject.NULL are kept as they are.
     */
    public static ArrayList<Object> jsonArrayToList(JSONArray jsonArray) throws JSONException {
        ArrayList<Object> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            Object value = jsonArray.get(i);
            if (value instanceof JSONArray) {
                value = jsonArrayToList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = jsonObjectToMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    /** Decodes the payload part of a JWT into a map of its claims. */
    public static Map parseTokenClaims(String token) {
        Checks.checkNotEmpty(token);
        // The -1 limit keeps trailing empty segments, so a token ending in a dot still splits into
        // its full set of parts.
        String[] parts = token.split("\\.", -1);
        if (parts.length < 2) {
            Log.e("FirebaseAppCheck", "Invalid token (too few subsections):\n".concat(token), null);
            return Collections.EMPTY_MAP;
        }
        // Only the second dot-separated segment, the payload, is decoded; other segments are
        // ignored.
        String payload = parts[1];
        try {
            // The payload uses URL-safe Base64 with no padding and no line wraps.
            String json = new String(Base64.decode(payload, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP), "UTF-8");
            Map map = null;
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject object = new JSONObject(json);
                    if (object != JSONObject.NULL) {
                        map = jsonObjectToMap(object);
                    }
                } catch (Exception e) {
                    // Malformed JSON is not rethrown; the method falls back to an empty map.
                    e.toString();
                    map = Collections.EMPTY_MAP;
                }
            }
            // An empty decoded payload leaves map null, which is also returned as an empty map.
            return map == null ? Collections.EMPTY_MAP : map;
        } catch (UnsupportedEncodingException e) {
            Log.e("FirebaseAppCheck", "Unable to decode token (charset unknown):\n" + e, null);
            return Collections.EMPTY_MAP;
        }
    }

    /**
     * Returns a fresh four-color array per state, mixing fixed ARGB values with
     * VoiceOrbView.palette entries; SPEAKING and DONE share the same colors.
     */
    public static int[] stateColors(VoiceState st) {
        switch (st) {
            case LISTENING:
                return new int[] { VoiceOrbView.palette[0], 0xFF3E7BFA, 0xFF2DD4BF, VoiceOrbView.palette[0] };
            case THINKING:
                return new int[] { 0xFF3E7BFA, VoiceOrbView.palette[1], 0xFF3E7BFA, 0xFF6E8BFF };
            case SPEAKING:
            case DONE:
                return new int[] { 0xFF34D399, 0xFF2DD4BF, VoiceOrbView.palette[0], 0xFF34D399 };
            case PROCESSING:
                return new int[] { VoiceOrbView.palette[1], VoiceOrbView.palette[2], 0xFF3E7BFA, VoiceOrbView.palette[1] };
            case ERROR:
                return new int[] { 0xFFFBBF24, 0xFFF59E8B, 0xFFFBBF24, 0xFFFBBF24 };
            case IDLE:
                return new int[] { 0xFF3E7BFA, VoiceOrbView.palette[1], VoiceOrbView.palette[0], 0xFF3E7BFA };
            default:
                // Any state without a case here fails loudly instead of returning a default.
                throw new UnknownStateException();
        }
    }

    public static final Object stateLock = new Object();

    /**
     * Cancels the job stored in the scope's context under the Job key; a scope
     * built without a job cannot be cancelled and throws.
     */
    public static void cancelScope(ScopeHolder scope) {
        kotlinx.coroutines.Job job = (kotlinx.coroutines.Job) scope.context.get(kotlinx.coroutines.Job.Key);
        if (job == null) throw new IllegalStateException(("Scope cannot be cancelled because it does not have a job: " + scope).toString());
        job.cancel(null);
    }

    /** Wraps the context in a scope, adding a job when the context has none. */
    public static final ScopeHolder scopeFor(CoroutineContext context) {
        // Adding a Job only when none is present means every scope made here can later be
        // passed to cancelScope.
        return new ScopeHolder(context.get(kotlinx.coroutines.Job.Key) == null ? context.plus(kotlinx.coroutines.JobKt.Job((kotlinx.coroutines.Job) null)) : context);
    }

    public static final boolean isScopeActive(kotlinx.coroutines.CoroutineScope scope) {
        kotlinx.coroutines.Job job = (kotlinx.coroutines.Job) scope.getCoroutineContext().get(kotlinx.coroutines.Job.Key);
        if (job != null) {
            return job.isActive();
        }
        // A scope with no job counts as active, since nothing could have cancelled it.
        return true;
    }

    /**
     * Wraps the context and block in a ContextBlock and hands it to FlowFactory to build the flow.
     */
    public static FlowHandle blockFlow(CoroutineContext context, SuspendBlock block) {
        return FlowFactory.create(new ContextBlock(context, block));
    }

    public static final Object runInScope(kotlin.jvm.functions.Function2 block, Continuation continuation) {
        // kotlinx's coroutineScope: the block runs in a scope with the caller's context, and the
        // call returns once the block and every child it started have finished.
        return kotlinx.coroutines.CoroutineScopeKt.coroutineScope(block, continuation);
    }

    /**
     * Appends n comma-separated question marks for SQL bind parameters, for example n = 3 appends
     * "?,?,?"; zero or negative n appends nothing.
     */
    public static final void appendPlaceholders(int n, StringBuilder sb) {
        if (n <= 0) return;
        List<String> list = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            list.add("?");
        }
        sb.append(ListUtils.joinToString(list, ",", null, null, null, 62));
    }

    public static final void styleChip(TextView textView, boolean selected, int accentColor, Context context, boolean focused) {
        // The very large radius keeps the chip's ends rounded whatever its height.
        GradientDrawable chipBackground = StringFormatter.roundedRect(10000.0F);
        // Focus wins over selection, so a focused selected chip is drawn white instead of in the
        // accent color.
        if (focused) {
            chipBackground.setColor(-1);
        } else if (selected) {
            chipBackground.setColor(accentColor);
        } else {
            // Idle chips get a translucent white fill and a 1 dp translucent white outline.
            chipBackground.setColor(0x33FFFFFF);
            chipBackground.setStroke(AssistantUtils2.dpToPx(context, 1), 0x66FFFFFF);
        }
        textView.setBackground(chipBackground);
        // Focused chips use the same dark color pickTextColor returns, selected chips get a color
        // that contrasts with the accent, and idle chips use opaque white (-1).
        textView.setTextColor(focused ? -16052192 : (selected ? AssistantUtils2.pickTextColor(accentColor) : -1));
    }

    /**
     * Builds a focusable, clickable TV chip, styled unfocused at first and restyled by
     * ChipFocusListener as focus changes.
     */
    public static TextView createButton(Context context, String text, int accentColor, boolean selected, Task3 onClick) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(17.0F);
        // The semibold face is loaded once and cached in FontCache.semiBold for all later chips.
        Typeface typeface = FontCache.semiBold;
        if (typeface == null) {
            Object result;
            try {
                result = FontLoader.load(context.getApplicationContext(), R.font.be_vietnam_pro_semibold);
            } catch (Throwable e) {
                // A failed font load is stored as a ResultFailure so it is treated like a missing
                // font below.
                result = new FailureResult3(e);
            }
            typeface = (Typeface) (result instanceof FailureResult3 ? null : result);
            if (typeface == null) {
                typeface = Typeface.DEFAULT;
            }
            // The fallback is cached too, so a failed load is not retried for later chips.
            FontCache.semiBold = typeface;
        }
        view.setTypeface(typeface);
        view.setGravity(Gravity.CENTER);
        view.setFocusable(true);
        // Focusable in touch mode lets the chip take focus from a remote as well as from touch.
        view.setFocusableInTouchMode(true);
        view.setClickable(true);
        view.setPadding(dpToPx(context, 28), 0, dpToPx(context, 28), 0);
        styleChip(view, selected, accentColor, context, false);
        view.setOnFocusChangeListener(new ChipFocusListener(view, selected, accentColor, context));
        view.setOnClickListener(new ClickListenerAdapter(8, onClick));
        return view;
    }

    /** The same chip under the name the disclosure dialog and the AI wallpaper preview use. */
    public static TextView createChipView(Context context, String text, int accentColor, boolean selected, Task3 onClick) {
        return createButton(context, text, accentColor, selected, onClick);
    }

    /**
     * The size argument only sets the text size, at 42 percent of it; the badge's own dimensions
     * come from its layout.
     */
    public static TextView createGradientLabel(Activity activity, String text, int size, int color) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextSize(size * 0.42F);
        view.setGravity(Gravity.CENTER);
        view.setIncludeFontPadding(false);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        int[] colors = new int[2];
        // Keeps the color's RGB and swaps in fixed alphas: 0xFF3E7BFA gives fill 0x553E7BFA to
        // 0x223E7BFA and stroke 0x993E7BFA.
        int rgb = 0xffffff & color;
        colors[0] = 0x55000000 | rgb;
        colors[1] = 0x22000000 | rgb;
        drawable.setColors(colors);
        drawable.setStroke(dpToPx(activity, 2), rgb | 0x99000000);
        view.setBackground(drawable);
        return view;
    }

    public static int dpToPx(Context context, int dp) {
        // The converted size is truncated to an int, not rounded.
        return (int) Bits.toPixels(dp, 1, context);
    }

    public static final ScopeHolder createScope() {
        NoRetryHandler noRetry = new NoRetryHandler();
        kotlinx.coroutines.Dispatchers dispatchers = kotlinx.coroutines.Dispatchers.INSTANCE;
        // The scope combines a NoRetryHandler with the main dispatcher, so work launched in it
        // runs on the main thread.
        return new ScopeHolder(AppHelpers2.plusContext(noRetry, MainDispatcherLoader.mainDispatcher));
    }

    /**
     * Chooses dark or white text for a background by weighted luminance of its raw channels.
     */
    public static int pickTextColor(int color) {
        double r = (double)Color.red(color);
        double g = (double)Color.green(color);
        double b = (double)Color.blue(color);
        // For 0xFF3E7BFA: (0.2126 * 62 + 0.7152 * 123 + 0.0722 * 250) / 255 = 0.467, at most 0.55,
        // so white text is chosen.
        double luminance = (((0.2126 * r) + (0.7152 * g)) + (0.0722 * b)) / 255.0;
        return luminance > 0.55 ? 0xFF0B1020 : -1;
    }

    private static final int NTP_PORT = 123;
    private static final int NTP_MODE_REQUEST = 0x03;
    private static final int NTP_MODE_BROADCAST = 0x05;
    private static final int NTP_MODE_UNICAST = 0x04;
    private static final int NTP_VERSION = 3;

    private static final int NTP_LEAP_NOSYNC = 3;
    private static final int NTP_TIMEOUT_MS = 1000;
    private static final int NTP_MESSAGE_LENGTH = 48;
    /**
     * The attempt limit only applies when more addresses time out than this, since each address is
     * tried once.
     */
    private static final int NTP_MAX_ATTEMPTS = 10;
    private static final String NTP_SERVER = "time.android.com";

    /**
     * BUFFER_SIZE caps the first chunk size chosen in readAllBytes.
     */
    private static final int BUFFER_SIZE = 8192;

    private static final String MIME_TYPE_APPLICATION_MP4 = "application/mp4";
    private static final String MIME_TYPE_VIDEO_MP4 = "video/mp4";

    private static final String MIME_TYPE_AUDIO_MP4 = "audio/mp4";
    private static final String MIME_TYPE_IMAGE_AVIF = "image/avif";
    private static final String MIME_TYPE_IMAGE_HEIF = "image/heif";

    /** Picks the MP4 container MIME type from the track sample types. */
    public static String getContainerMimeType(ArrayList tracks) {
        int size = tracks.size();
        boolean hasAudio = false;
        String imageMimeType = null;
        int index = 0;
        while (index < size) {
            Object entry = tracks.get(index);
            index++;
            String mimeType = ((TrackEntry) entry).mimeType;
            if (MimeTypes.isVideo(mimeType)) {
                return MIME_TYPE_VIDEO_MP4;
            }
            if (MimeTypes.isAudio(mimeType)) {
                hasAudio = true;
                continue;
            }
            if (MimeTypes.isImage(mimeType)) {
                // HEIC samples are reported with the HEIF container type; AVIF keeps its own, and
                // a later image track overrides an earlier one.
                if (Objects.equals(mimeType, "image/heic")) {
                    imageMimeType = MIME_TYPE_IMAGE_HEIF;
                    continue;
                }
                if (Objects.equals(mimeType, MIME_TYPE_IMAGE_AVIF)) {
                    imageMimeType = MIME_TYPE_IMAGE_AVIF;
                }
            }
        }
        if (hasAudio) {
            return MIME_TYPE_AUDIO_MP4;
        }
        if (imageMimeType != null) {
            return imageMimeType;
        }
        return MIME_TYPE_APPLICATION_MP4;
    }

    /**
     * Consumes blocks from the front of the deque to build exactly size bytes; the queue must hold
     * at least size bytes in total, since remove() throws once it runs out.
     */
    public static byte[] joinChunks(ArrayDeque<byte[]> blocks, int size) {
        if (blocks.isEmpty()) {
            return new byte[0];
        }

        byte[] firstBlock = blocks.remove();
        // A first block of exactly the right length is returned without copying.
        if (firstBlock.length == size) {
            return firstBlock;
        }

        int remaining = size - firstBlock.length;
        // copyOf both copies the first block and pads it to size; with blocks of 128 and 512 bytes
        // and size 300, it copies 128 then takes 172 from the second.
        byte[] data = Arrays.copyOf(firstBlock, size);
        int pos = size - remaining;
        while (remaining > 0) {
            byte[] newBlock = blocks.remove();
            // The last block may be only partly filled, so only the bytes still needed are copied
            // from it.
            int newBlockLength = Math.min(remaining, newBlock.length);
            System.arraycopy(newBlock, 0, data, pos, newBlockLength);
            pos += newBlockLength;
            remaining -= newBlockLength;
        }

        return data;
    }

    /**
     * Reads src until end of stream into a queue of growing chunks and joins them once at the end,
     * avoiding repeated copying of one growing array.
     */
    public static byte[] readAllBytes(java.io.InputStream src) throws IOException {
        ArrayDeque<byte[]> buffer = new ArrayDeque<>(20);
        // highestOneBit(0) is 0, so the first chunk is always 128 bytes.
        int nextReadSize = Math.min(BUFFER_SIZE,
                Math.max(128, Integer.highestOneBit(0) * 2));

        int totalRead = 0;

        while (totalRead < MAX_SIZE) {
            int remaining = MAX_SIZE - totalRead;
            int size = Math.min(nextReadSize, remaining);
            byte[] bytes = new byte[size];
            buffer.add(bytes);
            int nRegionRead = 0;
            // Each chunk is filled completely before the next one is allocated, so only the last
            // chunk can be partly filled.
            while (nRegionRead < size) {
                int nRead = src.read(bytes, nRegionRead, size - nRegionRead);

                if (nRead == -1) {
                    // totalRead, not the chunk sizes, tells joinChunks how many bytes are real.
                    return joinChunks(buffer, totalRead);
                }

                nRegionRead += nRead;
                totalRead += nRead;
            }

            // Chunks grow fourfold below 4 KiB and twofold after: 128, 512, 2048, 8192, 16384 and
            // so on.
            long nextReadSizeL = (long) nextReadSize * (nextReadSize < DEFAULT_BUFFER_SIZE ? 4 : 2);
            // The long product is clamped to the int range, and the size used is further capped by
            // the bytes left below MAX_SIZE.
            nextReadSize = nextReadSizeL > Integer.MAX_VALUE ? Integer.MAX_VALUE :
                    nextReadSizeL < Integer.MIN_VALUE ? Integer.MIN_VALUE : (int) nextReadSizeL;
        }

        // After MAX_SIZE bytes one more byte is read to tell an input of exactly that size from a
        // larger one.
        int b = src.read();
        if (b == -1) {
            return joinChunks(buffer, MAX_SIZE);
        }

        // Inputs that cannot fit in one array fail with OutOfMemoryError rather than returning a
        // truncated result.
        throw new OutOfMemoryError(INPUT_TOO_LARGE);

    }

    private static final int K = 1024;

    private static final int DEFAULT_BUFFER_SIZE = 4 * K;

    /**
     * MAX_SIZE stays a few bytes below Integer.MAX_VALUE, the largest array readAllBytes will
     * build.
     */
    private static final int MAX_SIZE = Integer.MAX_VALUE - 8;
    private static final String INPUT_TOO_LARGE = "input is too large to fit in a byte array";

    /** Fails when enqueuing would exceed the configured limit of workers with content URI triggers. */
    public static final void checkContentUriTriggerLimit(WorkDatabase database, WorkConfiguration configuration, WorkChain root) {
        // Walks the continuation graph from root with a list used as a stack, following each
        // node's parents.
        ArrayList list = CollectionsKt.arrayListOf(new WorkChain[]{root});
        int enqueuedCount = 0;
        int operationCount = 0;
        while (!list.isEmpty()) {
            WorkChain node = (WorkChain) CollectionsKt.removeLast(list);
            List work = node.work;
            int count;
            if (work.isEmpty()) {
                count = 0;
            } else {
                Iterator iterator = work.iterator();
                count = 0;
                while (iterator.hasNext()) {
                    // ++count < 0 catches int overflow in the per-node count.
                    if (((WorkItem) iterator.next()).workSpec.constraints.hasContentUriTriggers() && ++count < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
            }
            operationCount += count;
            List parents = node.parents;
            if (parents != null) {
                list.addAll(parents);
            }
        }
        // The database is queried only when this operation adds triggered work, so ordinary
        // enqueues skip the count query.
        if (operationCount != 0) {
            SqlQuery query = SqlQuery.acquire(0,
                    "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)");
            WorkDatabase db = database;
            // The count runs as a direct query, so this asserts first that no suspending
            // transaction is in progress.
            db.assertNotSuspendingTransaction();
            Cursor cursor = db.query(query);
            try {
                if (cursor.moveToFirst()) {
                    enqueuedCount = cursor.getInt(0);
                }
            } finally {
                cursor.close();
                query.release();
            }
            int limit = configuration.contentUriTriggerWorkersLimit;
            // With limit 8, 6 already enqueued and 3 new, 9 > 8 rejects the whole enqueue.
            if (enqueuedCount + operationCount > limit) {
                throw new IllegalArgumentException(StringFormat.concatInt(StringFormat.concatTwoInts(limit, enqueuedCount,
                        "Too many workers with contentUriTriggers are enqueued:\ncontentUriTrigger workers limit: ",
                        ";\nalready enqueued count: ", ";\ncurrent enqueue operation count: "), operationCount,
                        ".\nTo address this issue you can: \n1. enqueue less workers or batch some of workers with content uri triggers together;\n2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\nPlease beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed."));
            }
        }
    }

    /**
     * Builds the consent body followed by a privacy line that names the endpoint host; the base
     * URL comes from EndpointCache or else from the native lookup.
     */
    public static String buildConsentMessage(Context context) {
        String string = context.getString(R.string.assistant_ai_consent_body);
        String baseUrl = EndpointCache.baseUrl;
        if (baseUrl == null) {
            Object result;
            try {
                Context applicationContext = context.getApplicationContext();
                // The application context is preferred, and the given context is used when it
                // returns null.
                result = TsNative.v(applicationContext == null ? context : applicationContext, 1);
            } catch (Throwable e) {
                result = new FailureResult3(e);
            }
            Throwable error = ResultBox.exceptionOrNull(result);
            if (error != null) {
                Log.w("TsEndpoints", "native endpoints unavailable", error);
            }
            // A failure or null result becomes an empty base URL, so the message is still built.
            baseUrl = (String) (result instanceof FailureResult3 ? null : result);
            if (baseUrl == null) {
                baseUrl = "";
            }
            // Only a non-empty endpoint is cached, so a failed lookup is retried next time.
            if (baseUrl.length() > 0) {
                EndpointCache.baseUrl = baseUrl;
            }
        }
        return StringFormat.concat(string, "\n\n",
                context.getString(R.string.assistant_ai_consent_privacy,
                StringUtils.removePrefix(StringUtils.removePrefix(StringUtils.trimTrailing(baseUrl, '/') + AppUtils3.getLanguagePath(context) + "/privacy/", "https://"), "http://")));
    }

    /** Rewrites a remote listenable worker spec so that it runs through the delegating worker. */
    public static final WorkSpec2 wrapRemoteWorker(WorkSpec2 spec) {
        boolean hasDelegateName = spec.input.hasKeyWithValueOfType("androidx.work.multiprocess.RemoteListenableDelegatingWorker.ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME", Object.class);
        boolean hasPackageName = spec.input.hasKeyWithValueOfType("androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_PACKAGE_NAME", Object.class);
        boolean hasClassName = spec.input.hasKeyWithValueOfType("androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_CLASS_NAME", Object.class);
        // Only specs that name a remote package and class and are not already wrapped are
        // rewritten, so wrapping twice does nothing.
        if (!hasDelegateName && hasPackageName && hasClassName) {
            String workerClassName = spec.workerClassName;
            DataBuilder builder = new DataBuilder(0);
            builder.putAll(spec.input.getKeyValueMap());
            // The original worker class name is kept in the input so the delegating worker can
            // locate the real worker.
            builder.values.put("androidx.work.multiprocess.RemoteListenableDelegatingWorker.ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME",
                    workerClassName);
            // The copy keeps the same id and swaps in the delegating worker class and the extended
            // input.
            return WorkSpec2.copy(spec, null, null, "androidx.work.multiprocess.RemoteListenableDelegatingWorker", builder.build(), 0, 0L, 0,
                    0, 0, 0, 16777195);
        }
        return spec;
    }

    public static Intent homeLayoutPickerIntent(Context context) {
        Intent intent = new Intent(context, HomeLayoutPickerActivity.class);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, so it is added only then.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static ConsentState readConsentState(Context context) {
        // Consent lives in a private preferences file read through the application context.
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("ts_assistant", 0);
        Object match = null;
        String string = sharedPreferences.getString("ai_consent", null);
        Iterator iterator = ((kotlin.enums.EnumEntries) ConsentState.getEntries()).iterator();
        while (iterator.hasNext()) {
            Object entry = iterator.next();
            // The stored string is matched against each state's key; a missing or unrecognized
            // value yields no match and falls back to UNKNOWN.
            if (AppHelpers2.areEqual(((ConsentState) entry).getKey(), string)) {
                match = entry;
                break;
            }
        }
        ConsentState state = (ConsentState) match;
        if (state == null) {
            state = ConsentState.UNKNOWN;
        }
        int version = sharedPreferences.getInt("ai_consent_version", 0);
        // A grant given for another consent version no longer counts.
        if (state == ConsentState.GRANTED && version != 1) {
            return ConsentState.UNKNOWN;
        }
        return state;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
