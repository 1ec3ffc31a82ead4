/*
 * Multipurpose holder whose meaning depends on the constructor used. kind records which
 * constructor ran, and payload, value and count are reused for a DependencyDao, span data with
 * layout state, a byte grid, a sparse array, a Context for Play services lookups, sample-size
 * table reading, and parsed state XML. Methods cast payload to the type their constructor stored,
 * so a method used on the wrong kind throws ClassCastException. writeOggHeader is a static helper
 * that fills a buffer field by field and does not use any instance.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.media3.common.util.Util;
import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public final class MediaBox implements ValueSource, ByteSourceFactory {
    /**
     * Fixed byte sequences built in the static initializer; because the arrays are shared, any
     * write into them is seen by every user.
     */
    public static final byte[] pageHeaderTemplate;
    public static final byte[] tagsHeaderTemplate;

    /**
     * Only toString branches on kind, and 2 marks the byte grid.
     */
    public final int kind;
    public Object payload;
    public int value;
    public int count;

    /**
     * value and count both start at 8000, and createSource passes them with the DependencyDao to
     * ConnectionReader.
     */
    public MediaBox() {
        kind = 4;
        payload = new DependencyDao(10);
        value = 8000;
        count = 8000;
    }

    /**
     * count stays 0 here, so hasSecondary returns false and isCompatible returns true until count
     * is set.
     */
    public MediaBox(int spanSize, PivotLayoutState pivotLayoutState) {
        kind = 6;
        value = spanSize;
        payload = pivotLayoutState;
    }

    public MediaBox(int width, int height) {
        kind = 2;
        // The outer index is height and the inner is width: a 3-wide, 2-high grid is
        // payload[2][3], which getByte and setByte access as [y][x].
        int[] dims = new int[2];
        dims[1] = width;
        dims[0] = height;
        payload = (byte[][]) Array.newInstance(byte.class, dims);
        value = width;
        count = height;
    }

    public MediaBox(int width, int height, SparseArray array) {
        kind = 5;
        value = width;
        count = height;
        payload = array;
    }

    public MediaBox(Context context) {
        kind = 9;
        count = 0;
        payload = context;
    }

    public MediaBox(LeafBox bounds, TrackFormat mimeType) {
        kind = 1;
        WavChunkBuffer state = bounds.data;
        payload = state;
        // Skips to offset 12, then reads the default sample size and, after the check below, the
        // sample count.
        state.setPosition(12);
        int defaultSampleValue = state.readUnsignedIntToInt();
        if ("audio/raw".equals(mimeType.sampleMimeType)) {
            // For raw PCM a frame is bytesPerSample times channelCount; e.g. 2 bytes and 2
            // channels make 4, so a stored size of 6 or 0 becomes 4 while 8 is kept.
            int pcmFrameSize = Util.getPcmFrameSize(mimeType.pcmEncoding, mimeType.channelCount);
            if (defaultSampleValue == 0 || defaultSampleValue % pcmFrameSize != 0) {
                DelayUtil.warn("BoxParsers", "Audio sample size mismatch. stsd sample size: " + pcmFrameSize + ", stsz sample size: " + defaultSampleValue);
                defaultSampleValue = pcmFrameSize;
            }
        }
        // -1 marks variable sizes, which makes getTertiaryValue read one size per call from the
        // buffer.
        value = defaultSampleValue == 0 ? -1 : defaultSampleValue;
        count = state.readUnsignedIntToInt();
    }

    public MediaBox(int i) {
        kind = i;
    }

    public MediaBox(Context context, XmlResourceParser xmlResourceParser) {
        kind = 3;
        payload = new ArrayList<>();
        count = -1;
        TypedArray array = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), androidx.constraintlayout.widget.R.styleable.State);
        int indexCount = array.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = array.getIndex(i);
            // Attribute index 0 sets value to a resource id. Index 1 sets count, and when that
            // resource is a layout it is inflated as a ConstraintLayout and its constraints are
            // copied.
            if (index == 0) {
                value = array.getResourceId(index, value);
            } else if (index == 1) {
                int resourceId = array.getResourceId(index, count);
                count = resourceId;
                String resourceTypeName = context.getResources().getResourceTypeName(resourceId);
                context.getResources().getResourceName(resourceId);
                if ("layout".equals(resourceTypeName)) {
                    new LayoutConstraints().copyFrom((ConstraintLayout) LayoutInflater.from(context).inflate(resourceId, null));
                }
            }
        }
        // recycle hands the TypedArray back to the framework, so it must come after all reads.
        array.recycle();
    }

    /**
     * Writes in a fixed order using the buffer's byte order: four marker bytes, a zero byte, flag
     * 2 for a keyframe or else 0, j as eight bytes, an int 0, serial, another int 0, then
     * packetNumber as one byte.
     */
    public static void writeOggHeader(ByteBuffer byteBuffer, long j, int serial, int packetNumber, boolean keyframe) {
        byteBuffer.put((byte) 79);
        byteBuffer.put((byte) 103);
        byteBuffer.put((byte) 103);
        byteBuffer.put((byte) 83);
        byteBuffer.put((byte) 0);
        byteBuffer.put(keyframe ? (byte) 2 : (byte) 0);
        byteBuffer.putLong(j);
        byteBuffer.putInt(0);
        byteBuffer.putInt(serial);
        byteBuffer.putInt(0);
        long longValue = packetNumber;
        // packetNumber must lie in 0 to 255; 256 or any negative value throws before the last byte
        // is written, and the bytes already put stay in the buffer.
        if (longValue >> 8 != 0L) {
            throw new IllegalArgumentException(FontCache.format("out of range: %s", Long.valueOf(longValue)));
        }
        byteBuffer.put((byte) longValue);
    }

    public void reset() {
        // The mode comes from value. Mode 2 needs a positive count and keeps a store whose
        // capacity already equals it; modes 1 and 3 use a store of Integer.MAX_VALUE capacity; any
        // other mode clears payload.
        int mode = value;
        if (mode == 2) {
            if (count <= 0) {
                throw new IllegalArgumentException();
            }
            ViewStateStore store = (ViewStateStore) payload;
            if (store != null) {
                int capacity;
                // Capacity is read while holding the store's own lock.
                synchronized ((LockObject) store.lock) {
                    capacity = store.capacity;
                }
                if (capacity == count) {
                    return;
                }
            }
            payload = new ViewStateStore(count);
        } else if (mode != 3 && mode != 1) {
            payload = null;
        } else {
            ViewStateStore store = (ViewStateStore) payload;
            if (store != null) {
                int capacity;
                synchronized ((LockObject) store.lock) {
                    capacity = store.capacity;
                }
                if (capacity == Integer.MAX_VALUE) {
                    return;
                }
            }
            payload = new ViewStateStore(Integer.MAX_VALUE);
        }
    }

    public boolean hasMore() {
        // value acts as a cursor and count as the end; nextItem advances value.
        return value < count;
    }

    public boolean isCompatible() {
        if (hasSecondary()) {
            PivotLayoutState state = (PivotLayoutState) payload;
            // The sign of count picks a direction: positive needs forward movement and negative
            // needs backward, swapped when reversed; a move is possible while the item at that
            // end has no view yet. E.g. count -1, not reversed, with the first item attached
            // returns false; a looping layout always returns false.
            if (state.isLooping() || (!state.isLayoutReversed()
                    ? (state.isFirstItemAttached() || count >= 0) && (state.isLastItemAttached() || count <= 0)
                    : (state.isLastItemAttached() || count >= 0) && (state.isFirstItemAttached() || count <= 0))) {
                return false;
            }
        }
        return true;
    }

    public boolean hasSecondary() {
        return count != 0;
    }

    public void setByte(int i, int i2, int x) {
        ((byte[][]) payload)[i2][i] = (byte) x;
    }

    public byte getByte(int i, int i2) {
        return ((byte[][]) payload)[i2][i];
    }

    public boolean consumeOne() {
        // Moves count one step toward zero, e.g. 3 to 2 or -2 to -1, and returns false once it is
        // 0.
        int i = count;
        if (i != 0) {
            if (i > 0) {
                count = i - 1;
            } else {
                count = i + 1;
            }
            return true;
        }
        return false;
    }

    public synchronized int resolveIidImplementation() {
        // count caches the result, and 0 means unresolved, so a failed permission check returns 0
        // and is repeated on the next call.
        if (count != 0) {
            return count;
        }
        PackageManager packageManager = ((Context) payload).getPackageManager();
        if (PackageManagerWrappers.of((Context) payload).context.getPackageManager()
                .checkPermission("com.google.android.c2dm.permission.SEND", "com.google.android.gms") == -1) {
            Log.e("Metadata", "Google Play services missing or without correct permission.");
            return 0;
        }
        Intent intent = new Intent("com.google.iid.TOKEN_REQUEST");
        intent.setPackage("com.google.android.gms");
        List<ResolveInfo> queryBroadcastReceivers = packageManager.queryBroadcastReceivers(intent, 0);
        // Both outcomes cache and return 2; only the log line differs.
        if (queryBroadcastReceivers != null && !queryBroadcastReceivers.isEmpty()) {
            count = 2;
            return 2;
        }
        Log.w("Metadata", "Failed to resolve IID implementation package, falling back");
        count = 2;
        return 2;
    }

    @Override
    public int getPrimaryValue() {
        return count;
    }

    @Override
    public int getSecondaryValue() {
        return value;
    }

    @Override
    public int getTertiaryValue() {
        // With value -1, each call consumes the next unsigned int from the buffer, so calls must
        // follow sample order.
        int i = value == -1 ? ((WavChunkBuffer) payload).readUnsignedIntToInt() : value;
        return i;
    }

    public ListInfo nextItem() {
        int i = value;

        if (i >= count) {
            throw new NoSuchElementException();
        }
        ListInfo listInfo = (ListInfo) payload;
        value = i + 1;
        return listInfo.get(i);
    }

    public synchronized int getGmsVersionCode() {
        PackageInfo packageInfo;
        // value 0 means not looked up yet; if the package is missing it stays 0 and the lookup
        // runs again next time.
        if (value == 0) {
            try {
                packageInfo = PackageManagerWrappers.of((Context) payload).getPackageInfo(0, "com.google.android.gms");
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("Metadata", "Failed to find package " + e.toString());
                packageInfo = null;
            }
            if (packageInfo != null) {
                value = packageInfo.versionCode;
            }
        }
        return value;
    }

    @Override
    public TransferCallbacks createSource() {
        return new ConnectionReader(value, count, (DependencyDao) payload);
    }

    @Override
    public String toString() {
        StringBuilder builder;
        int i;
        int i2;
        if (this.kind != 2) {
            return super.toString();
        }
        int width = value;
        int height = count;
        // Two characters per cell plus a newline per row: width 2, height 1 with bytes 0 and 1
        // gives " 0 1" and a newline; any byte other than 0 or 1 prints two spaces.
        builder = new StringBuilder((width * 2 * height) + 2);
        i2 = 0;
        while (i2 < height) {
            byte[] row = ((byte[][]) payload)[i2];

            i = 0;
            while (i < width) {
                byte b = row[i];
                if (b != 0) {
                    if (b != 1) {
                        builder.append("  ");
                    } else {
                        builder.append(" 1");
                    }
                } else {
                    builder.append(" 0");
                }
                i++;
            }
            builder.append('\n');
            i2++;
        }
        return builder.toString();
    }

    static {
        byte[] bArr = {79, 103, 103, 83, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 28, -43, -59, -9, 1, 19, 79, 112, 117, 115, 72, 101, 97, 100, 1, 2, 56, 1, -128, -69, 0, 0, 0, 0, 0};
        pageHeaderTemplate = bArr;
        bArr = new byte[]{79, 103, 103, 83, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 11, -103, 87, 83, 1, 16, 79, 112, 117, 115, 84, 97, 103, 115, 0, 0, 0, 0, 0, 0, 0, 0};
        tagsHeaderTemplate = bArr;
    }
}
