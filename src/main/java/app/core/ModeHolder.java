/*
 * A grid's span lookup for ModeState: spanIndex gives a position's column, each item taking one
 * span; with cacheEnabled, cache keeps each position's row once computed.
 */
package app.core;

import android.util.SparseIntArray;

public class ModeHolder {
    public final SparseIntArray cache = new SparseIntArray();
    public boolean cacheEnabled;

    public int spanIndex(int position, int spanCount) {
        return position % spanCount;
    }
}
