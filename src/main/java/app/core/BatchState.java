/*
 * Immutable holder for a batch's entries, permutation, count and uid. The list reference is
 * stored, not copied.
 */
package app.core;

import java.util.ArrayList;

public final class BatchState {
    public final ArrayList entries;
    public final IndexPermutation permutation;
    public final int count;
    public final long uid;

    public BatchState(ArrayList entries, IndexPermutation permutation, int count, long uid) {
        this.entries = entries;
        this.permutation = permutation;
        this.count = count;
        this.uid = uid;
    }
}
