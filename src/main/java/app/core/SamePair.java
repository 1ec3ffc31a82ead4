/*
 * Immutable pair of keys with a supplied hash; same is true only when both refer to the identical
 * object.
 */
package app.core;

public final class SamePair {
    public final Key first;
    public final Key second;
    public final int hash;
    public final boolean same;

    public SamePair(Key first, Key second, int hash) {
        this.first = first;
        this.second = second;
        this.hash = hash;
        this.same = (first == second);
    }

}
