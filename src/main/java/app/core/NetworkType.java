/*
 * Lists network-use policies, plus an UNRECOGNIZED fallback for codes that match none of them.
 */
package app.core;

import android.util.SparseArray;

public enum NetworkType {
    DEFAULT,
    UNMETERED_ONLY,
    UNMETERED_OR_DAILY,
    FAST_IF_RADIO_AWAKE,
    NEVER,
    UNRECOGNIZED;

    NetworkType() {
    }

    static {
        // The codes are keyed as integers, where 0 through 4 follow declaration order and -1 marks
        // UNRECOGNIZED.
        SparseArray sparseArray = new SparseArray();
        sparseArray.put(0, DEFAULT);
        sparseArray.put(1, UNMETERED_ONLY);
        sparseArray.put(2, UNMETERED_OR_DAILY);
        sparseArray.put(3, FAST_IF_RADIO_AWAKE);
        sparseArray.put(4, NEVER);
        sparseArray.put(-1, UNRECOGNIZED);
    }
}
