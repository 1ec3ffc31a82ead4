/*
 * Keeps a permutation of indices with its inverse and produces larger copies with new indices
 * inserted at random positions. Each insertion keeps the existing elements in their relative
 * order. The inserted values take the lowest numbers and the old values shift up. Each copy gets
 * its own generator seeded from this one, so this instance's generator advances with every call.
 */
package app.core;

import java.util.Arrays;
import java.util.Random;

/** Incremental permutation supporting insertions. */
public final class IndexPermutation {

    // The permutation and its inverse.
    public final int [] perm;
    /**
     * inverse[v] is the position of value v in perm; it is built once in the constructor and never
     * updated.
     */
    public final int [] inverse;
    public final Random random;

    public IndexPermutation(Random seed) {
        this(new int[0], seed);
    }

    public IndexPermutation(int [] perm, Random seed) {
        this.perm = perm;
        this.random = seed;
        this.inverse = new int[perm.length];
        for (int i = 0; i < perm.length; i++) {
            // Assumes perm holds each of 0..n-1 exactly once. A value out of range throws, and a
            // duplicate overwrites an earlier inverse entry.
            inverse[perm[i]] = i;
        }
    }

    public IndexPermutation() {
        this(new Random());
    }

    public IndexPermutation cloneWithInserts(int insertCount) {
        // Choose insertion points.
        int [] insertions = new int[insertCount];
        int [] inverseInsertions = new int[insertCount];
        // The swap steps build a uniform shuffle of 0..insertCount-1 in inverseInsertions while
        // the positions are chosen.
        for (int i = 0; i < insertCount; ++i) {
            // Choose insertion point.
            int insertion = random.nextInt(perm.length + 1);
            insertions[i] = insertion;

            // Shuffle the inserted values among themselves.
            int before = random.nextInt(i + 1);
            // Move the value in that slot to the new slot.
            inverseInsertions[i] = inverseInsertions[before];
            // Put the new value into that slot.
            inverseInsertions[before] = i;
        }

        // Sorting lets a single pass place the inserts in order. Equal positions are emitted back
        // to back, because curIn does not advance on an insert.
        Arrays.sort(insertions);

        // Now build new permutation.
        int [] newPerm = new int[perm.length + insertCount];
        int curInsertion = 0;
        int curIn = 0;
        // Example: perm [0,1], one insert at gap 1. Output is 0+1, then the new value 0, then 1+1,
        // which gives [1,0,2].
        for (int out = 0; out < newPerm.length; ++out) {
            if (curInsertion < insertions.length && curIn == insertions[curInsertion]) {
                // We're inserting one item here.
                newPerm[out] = inverseInsertions[curInsertion];
                curInsertion++;
            } else {
                newPerm[out] = perm[curIn];
                // Bump up things after insertion point.
                if (newPerm[out] >= 0) {
                    newPerm[out] += insertCount;
                }
                curIn++;
            }
        }
        // Child perm is a copy, but with a different RNG.
        return new IndexPermutation(newPerm, new Random(random.nextLong()));
    }
}
