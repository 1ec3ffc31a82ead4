/*
 * Small shared helpers: the empty arrays and the binary search over sorted int keys that the
 * array-backed sets and maps use, the sub-list range check, a Parcelable's bytes, the account's
 * eviction time in the session notice, and the fragment context check, which stays off while no
 * module asks for it.
 */
package app.core;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public final class ContextValidator {
    public static final int[] EMPTY_HASHES = new int[0];
    public static final Object[] EMPTY_VALUES = new Object[0];

    private ContextValidator() {}

    /** The index of value among the first size sorted keys, or -(insertion point) - 1. */
    public static int binarySearch(int size, int value, int[] keys) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int key = keys[mid];
            if (key < value) {
                low = mid + 1;
            } else if (key > value) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return ~low;
    }

    public static void checkSubListRange(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }

    public static byte[] encode(Object parcelable) {
        Parcel parcel = Parcel.obtain();
        try {
            ((Parcelable) parcelable).writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    /** Keeps the server's evictAt under evict_at in ts_session_notice; null removes it. */
    public static void storeEvictAt(Context context, String evictAt) {
        android.content.SharedPreferences.Editor editor =
                context.getApplicationContext().getSharedPreferences("ts_session_notice", 0).edit();
        if (evictAt != null) {
            editor.putString("evict_at", evictAt);
        } else {
            editor.remove("evict_at");
        }
        editor.apply();
    }

    /** Whether the fragment keeps its plain context: no module of this app turns that on. */
    public static boolean isFixDisabled(Context context) {
        return false;
    }

    public static boolean validate(Context context) {
        return isFixDisabled(context);
    }
}
