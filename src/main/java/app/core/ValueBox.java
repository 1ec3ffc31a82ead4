/*
 * Holds one tagged value made of an int type code, an Object payload and an int arg. Each method
 * reads the payload as the one kind of object it expects, so a caller must build the box with the
 * constructor that sets the matching payload. The long[] methods (append, appendAll, get) treat
 * arg as the size. The ArrayList methods treat arg as a cap, and the ModeState methods treat it as
 * a remembered position. The codec methods treat arg as the MediaCodecList kind and fill a null
 * payload on first use. A payload of the wrong class fails with ClassCastException at the first
 * cast.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Parcel;
import android.util.Log;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import tss.t.tslauncher.tv.R;

/**
 * Only the (int, byte) constructor, executeBillingAction and toString branch on type; every other
 * method ignores it and relies on the payload's class.
 */
public final class ValueBox implements ResultTransform, CodecQuery, FeatureQuery {
    public int type;
    public Object payload;
    public int arg;

    /**
     * Sets only the type; the char is ignored, payload stays null and arg stays 0.
     */
    public ValueBox(char c, int value) {
        this.type = value;
    }

    public ValueBox(int value, int type, Object payload) {
        this.type = type;
        this.payload = payload;
        this.arg = value;
    }

    /**
     * Type 16 box; checkNotNull rejects a null descriptor before it is stored.
     */
    public ValueBox(Descriptor descriptor, int flags) {
        super();
        this.type = 16;
        CommonUtils2.checkNotNull(descriptor);
        this.payload = descriptor;
        this.arg = flags;
    }

    /**
     * The byte only tells this overload apart. Type 7 gets a 32-slot long[] with size 0, and type
     * 10 an empty list that replaceAll caps at 128 entries. Type 11 gets a WavChunkBuffer(8) whose
     * data array readVarLong reads into. Any other kind gets JPEG at quality 100 for transform.
     */
    public ValueBox(int kind, byte ignored) {
        super();
        this.type = kind;
        switch (this.type) {
            case 7: {
                this.payload = new long[32];
            } break;
            case 10: {
                this.payload = new ArrayList();
                this.arg = 128;
            } break;
            case 11: {
                this.payload = new WavChunkBuffer(8);
            } break;
            default: {
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                this.payload = compressFormat;
                this.arg = 100;
            } break;
        }
    }

    /**
     * An arg of -1 means no position has been recorded yet, so seekIndex skips its threshold scan
     * until adjustIndex stores one.
     */
    public ValueBox(ModeState modeState) {
        super();
        this.type = 12;
        this.payload = modeState;
        this.arg = -1;
    }

    /**
     * Growable long list with the given starting capacity and size 0 in arg.
     */
    public ValueBox(int capacity) {
        super();
        this.type = 7;
        this.payload = new long[capacity];
    }

    public ValueBox(int index, ViewBounds[] viewBoundsArray) {
        super();
        this.type = 14;
        this.arg = index;
        this.payload = viewBoundsArray;
    }

    public ValueBox(Drawable drawable) {
        super();
        this.type = 1;
        this.arg = 255;
        this.payload = drawable;
    }

    /**
     * arg is first set to 255 and then overwritten with the source box's arg, so the new drawable
     * inherits that value.
     */
    public ValueBox(ValueBox valueBox, Drawable drawable) {
        super();
        this.type = 1;
        this.arg = 255;
        this.payload = drawable;
        this.arg = valueBox.arg;
    }

    /**
     * arg becomes 1 if any flag is true, and 0 only when all three are false.
     */
    public ValueBox(boolean flag, boolean flag2, boolean flag3) {
        super();
        this.type = 8;
        this.arg = !flag && !flag2 && !flag3 ? 0 : 1;
    }

    /**
     * Going forward, an index is out of range once it passes count; going backward, once it drops
     * below zero, whatever count is. With count 5, index 6 forward is out and index -1 backward is
     * out.
     */
    public static boolean isOutOfRange(int index, int count, boolean forward) {
        return index > count && forward || index < 0 && false == forward;
    }

    public boolean setBottomSheetState(View container) {
        // The payload must be a BottomSheetBehavior and arg one of its state values; the container
        // is not used and the result is always true.
        BottomSheetBehavior sheetBehavior = (BottomSheetBehavior)this.payload;
        sheetBehavior.setState(this.arg);
        return true;
    }

    @Override
    public int getCodecCount() {
        // A null payload triggers a one-time load of the codec list for the kind in arg.
        // getCodecInfo shares the same cached array, so whichever method runs first fills it.
        if (null == (MediaCodecInfo[])this.payload) {
            MediaCodecList mediaCodecList = new MediaCodecList(this.arg);
            this.payload = mediaCodecList.getCodecInfos();
        }
        return ((MediaCodecInfo[])this.payload).length;
    }

    @Override
    public boolean hasRequiredFeature(String feature, MediaCodecInfo.CodecCapabilities capabilities) {
        return capabilities.isFeatureRequired(feature);
    }

    /**
     * Any type other than 17 hands the action to a BillingClient through a DependencyDao job; type
     * 17 instead sends a request over a binder. The returned string names the operation that was
     * tried and is the same whether it succeeded or not.
     */
    public String executeBillingAction(BillingCallback callback) {
        switch (this.type) {
            default: {
                Object object = this.payload;
                int action = this.arg;
                BillingClient billingClient = (BillingClient)object;
                DependencyDao dependencyDao = new DependencyDao(24, billingClient, callback, false);
                billingClient.enqueue(dependencyDao, action);
                return "reconnectIfNeeded";
            }
            case 17: 
        }
        Object object = this.payload;
        int action = this.arg;
        String actionName = "QUERY_PRODUCT_DETAILS_ASYNC";
        try {
            CallbackHandler callbackHandler = ((BillingClientImpl)object).billingService;
            // A missing billing service throws here, so control reaches the catch block, which
            // still answers the callback.
            if (null == callbackHandler) {
                throw null;
            }
            callbackHandler = ((BillingClientImpl)object).billingService;
            String packageName = ((BillingClientImpl)object).context.getPackageName();
            // arg values 2 to 6 select a named action, and any other value keeps
            // QUERY_PRODUCT_DETAILS_ASYNC; for example, action 4 sends CONSUME_ASYNC.
            actionName = 6 == action ? "START_CONNECTION" : (5 == action ? "IS_FEATURE_SUPPORTED" : (4 == action ? "CONSUME_ASYNC" : (3 == action ? "ACKNOWLEDGE_PURCHASE" : (2 == action ? "LAUNCH_BILLING_FLOW" : actionName))));
            BillingCallbackStub billingCallbackStub = new BillingCallbackStub(callback);
            BinderWrapper binderWrapper = (OverrideServiceProxy)callbackHandler;
            // The parcel carries the package name, the action name and the callback binder in that
            // order, and the receiving side must read them in the same order.
            Parcel parcel = binderWrapper.obtainParcel();
            parcel.writeString(packageName);
            parcel.writeString(actionName);
            int marker = ParcelHelper.NULL_MARKER;
            parcel.writeStrongBinder(billingCallbackStub);
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY, so transact does not wait and no reply parcel is
                // passed. The finally block recycles the request parcel even when transact throws.
                binderWrapper.binder.transact(1, parcel, null, 1);
            }
            finally {
                parcel.recycle();
            }
        }
        catch (Exception exceptionObject) {
            ((BillingClientImpl)object).reportEvent(95, 28, BillingResults.defaultError.responseCode);
            BillingLogger.warn("BillingClientTesting", "An error occurred while retrieving billing override.", exceptionObject);
            callback.onResult(0);
        }
        return "billingOverrideService.getBillingOverride";
    }

    /**
     * Finds the next index from index towards the limit fromIndex, returning -1 when there is
     * none. With a repeat mode it walks while each mapped position stays inside 0..count-1, then
     * keeps stepping until the position reaches edge or leaves 1..count-1. If arg holds a stored
     * position, it then prefers an index meeting that threshold. With RepeatMode.OFF it jumps a
     * whole block of count.
     */
    public int seekIndex(int index, RepeatMode repeatMode, boolean forward, int fromIndex, boolean wrapAround) {
        ModeState modeState = (ModeState)this.payload;
        int count = modeState.count;
        // A state holding a single item has no next index and falls through to -1.
        if (count != 1) {
            int step = forward ? 1 : -1;
            if (RepeatMode.OFF != repeatMode) {
                int position = repeatMode.map(index, count);
                int direction = forward != wrapAround ? 1 : -1;
                // Worked through both cases, positionStep always equals step: +1 forward and -1
                // backward, whatever wrapAround is.
                int positionStep = (!wrapAround ? direction <= 0 : direction > 0) ? -1 : 1;
                int edge = !wrapAround ? 0 : modeState.count - 1;
                int candidate = index;
                do {
                    candidate += step;
                    if (ValueBox.isOutOfRange(candidate, fromIndex, forward)) {
                        break;
                    }
                    position += positionStep;
                } while (position >= 0 && position <= modeState.count - 1);
                if (!ValueBox.isOutOfRange(candidate, fromIndex, forward)) {
                    int mapped = repeatMode.map(candidate, modeState.count);
                    while (mapped != edge && mapped > 0 && mapped < modeState.count) {
                        int next = candidate + step;
                        if (ValueBox.isOutOfRange(next, fromIndex, forward)) {
                            break;
                        }
                        mapped += positionStep;
                        candidate = next;
                    }
                    if (ValueBox.isOutOfRange(candidate, fromIndex, forward)) {
                        candidate = -1;
                    }
                } else {
                    candidate = -1;
                }
                if (-1 == candidate) {
                    return -1;
                }
                // Threshold scan: return the first probe whose mapped position is at least arg, or
                // at most arg with wrapAround. Stopping at index keeps the scan from passing the
                // starting point.
                if (-1 != this.arg && 1 != modeState.count) {
                    if (!forward && !wrapAround) {
                        // Going backward without wrapAround, the candidate lies below index, so
                        // the probe walks upward from it towards index.
                        step *= -1;
                    }
                    for (int probe = candidate; !ValueBox.isOutOfRange(probe, fromIndex, forward) && probe != index; probe += step) {
                        int mapped = repeatMode.map(probe, modeState.count);
                        if (!wrapAround ? mapped >= this.arg : mapped <= this.arg) {
                            return probe;
                        }
                    }
                }
                return candidate;
            }
            // Without repeat, indices fall into blocks of count, and when index and fromIndex sit
            // in different blocks the result moves one block, clamped to fromIndex. With count 4
            // going forward, index 1 and fromIndex 10 give 5, and index 3 and fromIndex 5 give
            // target 7, clamped to 5. With index 1 and fromIndex 3 both lie in block 0, so the
            // result is -1.
            if (index / count != fromIndex / count) {
                int target = count * step + index;
                if (target >= fromIndex && step < 0 || target <= fromIndex && step > 0) {
                    return target;
                }
                return fromIndex;
            }
        }
        return -1;
    }

    /**
     * Copies under the same lock as replaceAll, so a caller never sees a half-replaced list, and
     * later changes don't show in the returned copy.
     */
    public synchronized List snapshot() {
        return Collections.unmodifiableList(new ArrayList((ArrayList)this.payload));
    }

    /**
     * Looks up the index for the id in arg, then resolves each of its name ids in order. A missing
     * index or any missing name throws ResolveException, and an index with count 0 gives an empty
     * array.
     */
    public String[] resolveStrings() {
        NameIndex nameIndex = ((NameSource)this.payload).getArray(this.arg);
        if (null == nameIndex) {
            throw new ResolveException("");
        }
        String[] stringArray = new String[nameIndex.count];
        int index = 0;
        do {
            if (index >= nameIndex.count) {
                return stringArray;
            }
            int nameId = nameIndex.indexAt((NameSource)this.payload, index);
            String string = ((NameSource)this.payload).lookupName(nameId);
            if (null == string) {
                throw new ResolveException("");
            }
            stringArray[index] = string;
            ++index;
        } while (true);
    }

    /**
     * The coroutine receives this box, the view's lite-mode flag and the requested size, and runs
     * in the view's own scope, so its lifetime follows that scope.
     */
    public void launchJob(CacheKey2 cacheKey2, int width, int height, Mapper listener) {
        StandbyView view = (StandbyView)this.payload;
        BitmapLoadCoroutine coroutine = new BitmapLoadCoroutine(this, view, listener, cacheKey2, view.useLiteMode, width, height, null);
        Coroutines.launch(view.scope, null, 0, coroutine, 3);
    }

    public void append(long sample) {
        // arg is the number of stored samples, and a full array doubles, so the 33rd append to a
        // 32-slot array moves to 64 slots.
        if (this.arg == ((long[])this.payload).length) {
            this.payload = Arrays.copyOf((long[])this.payload, this.arg * 2);
        }
        ((long[])this.payload)[this.arg++] = sample;
    }

    @Override
    public boolean isFeatureSupported(String feature, String mimeType, MediaCodecInfo.CodecCapabilities capabilities) {
        return capabilities.isFeatureSupported(feature);
    }

    public void appendAll(long[] src) {
        int newSize = this.arg + src.length;
        // Growth takes the larger of doubling and the exact size needed: 30 stored in 32 slots
        // plus 40 new gives max(64, 70) = 70 slots.
        if (newSize > ((long[])this.payload).length) {
            this.payload = Arrays.copyOf((long[])this.payload, Math.max(((long[])this.payload).length * 2, newSize));
        }
        System.arraycopy(src, 0, (long[])this.payload, this.arg, src.length);
        this.arg = newSize;
    }

    @Override
    public MediaCodecInfo getCodecInfo(int index) {
        if (null == (MediaCodecInfo[])this.payload) {
            MediaCodecList mediaCodecList = new MediaCodecList(this.arg);
            this.payload = mediaCodecList.getCodecInfos();
        }
        // The index is not checked here, so one at or beyond getCodecCount() throws
        // ArrayIndexOutOfBoundsException.
        return ((MediaCodecInfo[])this.payload)[index];
    }

    /**
     * The typeface is cached in a static field shared by all boxes, and once it is set, later
     * calls return it without touching the resources.
     */
    public Typeface loadFont() {
        Context context = ((StandbyView)this.payload).context;
        Typeface typefaceObject = FontCache.cachedTypeface;
        if (typefaceObject != null) {
            return typefaceObject;
        }
        Object result;
        try {
            result = FontLoader.load(context.getApplicationContext(), R.font.be_vietnam_pro_semibold);
        }
        catch (Throwable throwable) {
            result = new FailureResult3(throwable);
        }
        // A load failure or a null result falls back to Typeface.DEFAULT, and that default is
        // cached too, so the font resource is not tried again.
        Typeface typeface = (Typeface)(result instanceof FailureResult3 ? null : result);
        if (typeface == null) {
            typeface = Typeface.DEFAULT;
        }
        FontCache.cachedTypeface = typeface;
        return typeface;
    }

    /**
     * Clears and refills the list under the instance lock with arg as the cap. With a cap of 128
     * and 200 entries, only the first 128 are kept and a warning is logged; an empty list leaves
     * it empty and returns false.
     */
    public synchronized boolean replaceAll(List entries) {
        ((ArrayList)this.payload).clear();
        if (entries.size() <= this.arg) return ((ArrayList)this.payload).addAll(entries);
        Log.w("FirebaseCrashlytics", "Ignored 0 entries when adding rollout assignments. Maximum allowable: " + this.arg, null);
        entries = entries.subList(0, this.arg);
        return ((ArrayList)this.payload).addAll(entries);
    }

    /**
     * Reads one variable-length number: the leading zero bits of the first byte count the extra
     * bytes, its marker bit is cleared, and the extra bytes are appended big-endian. For example,
     * 0x41 0x23 gives extraBytes 1 and value 0x01, then 0x123. arg accumulates the total bytes
     * consumed.
     */
    public long readVarLong(WavInput inputReader) throws java.io.IOException {
        WavChunkBuffer wavChunkBuffer = (WavChunkBuffer)this.payload;
        inputReader.readFully(wavChunkBuffer.data, 0, 1, false);
        long value = wavChunkBuffer.data[0] & 255;
        if (0 == value) {
            // A zero first byte has no marker bit, so Long.MIN_VALUE is returned and arg is not
            // advanced.
            return Long.MIN_VALUE;
        }
        int mask = 128;
        int extraBytes = 0;
        // The position of the first set bit gives the number of bytes that follow.
        while ((mask & value) == 0) {
            mask >>= 1;
            ++extraBytes;
        }
        // XOR with 0xFFFFFFFF is ~mask, which clears only the marker bit and keeps the lower bits
        // as the top of the value.
        value &= mask ^ 0xFFFFFFFF;
        inputReader.readFully(wavChunkBuffer.data, 1, extraBytes, false);
        int index = 0;
        while (index < extraBytes) {
            value = value << 8 | wavChunkBuffer.data[index + 1] & 255;
            ++index;
        }
        this.arg += extraBytes + 1;
        return value;
    }

    public long get(int index) {
        // Bounds are checked against the logical size in arg, not the array length, so slots past
        // the last append are never read.
        if (index < 0 || index >= this.arg) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + this.arg);
        }
        return ((long[])this.payload)[index];
    }

    @Override
    public Holder transform(Holder holder, DecodeOptions decodeOptions) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ((Bitmap)holder.get()).compress((Bitmap.CompressFormat)this.payload, this.arg, byteArrayOutputStream);
        holder.release();
        return new ByteArrayResource(byteArrayOutputStream.toByteArray());
    }

    public boolean shouldCompress() {
        return true;
    }

    /**
     * Records the mapped position of index in arg for seekIndex's threshold scan; with one item or
     * RepeatMode.OFF, arg keeps its previous value.
     */
    public void adjustIndex(int index, RepeatMode repeatMode) {
        ModeState modeState = (ModeState)this.payload;
        int count = modeState.count;
        if (count == 1) return;
        if (RepeatMode.OFF == repeatMode) return;
        int position = repeatMode.map(index, count);
        if (1 == modeState.count) return;
        this.arg = position;
    }

    @Override
    public String toString() {
        // Only type 5 is formatted specially, and its arg is an encoded value whose kind comes
        // from NameSource.typeTable.
        switch (this.type) {
            case 5: {
                int[] typeTable = NameSource.typeTable;
                int value = this.arg;
                // The top four bits of the value select the kind of entry.
                int tag = value >>> 28;
                int kind = typeTable[tag];
                String result;
                if (kind == 0) {
                    result = ((NameSource)this.payload).lookupName(value);
                    if (result == null) {
                        throw new ResolveException("");
                    }
                } else if (kind == 1) {
                    result = "(binary blob)";
                } else if (kind == 2) {
                    result = "(table)";
                } else if (kind == 7) {
                    if (tag != 7) {
                        throw new ResolveException("");
                    }
                    // Shifting left then right by 4 sign-extends the low 28 bits, so 0x7FFFFFFF
                    // prints as -1 and 0x70000005 prints as 5.
                    result = Integer.toString(value << 4 >> 4);
                } else if (kind == 8) {
                    result = "(array)";
                } else if (kind == 14) {
                    // A missing array throws; otherwise the count is followed by the values, so
                    // {3, 5} becomes [2]{3, 5} and an empty array becomes [0]{}.
                    int[] values = ((NameSource)this.payload).lookupArray(value);
                    if (values == null) {
                        throw new ResolveException("");
                    }
                    StringBuilder stringBuilder = new StringBuilder("[");
                    stringBuilder.append(values.length);
                    stringBuilder.append("]{");
                    if (values.length != 0) {
                        stringBuilder.append(values[0]);
                        for (int i = 1; i < values.length; i++) {
                            stringBuilder.append(", ");
                            stringBuilder.append(values[i]);
                        }
                    }
                    result = stringBuilder.append('}').toString();
                } else {
                    result = "???";
                }
                return result;
            }
            default:
                return super.toString();
        }
    }
}
