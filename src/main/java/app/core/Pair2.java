/*
 * Immutable two-value holder whose equals, hashCode and toString all cover both values, and either
 * value may be null.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Pair2 implements Serializable {
    public final Object first;
    public final Object second;

    public Pair2(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pair2)) {
            return false;
        }
        Pair2 pair2 = (Pair2) obj;
        return Intrinsics.areEqual(this.first, pair2.first) && Intrinsics.areEqual(this.second, pair2.second);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        Object obj = this.first;
        int hashCode = obj == null ? 0 : obj.hashCode();
        Object obj2 = this.second;
        // The hash is 31 × hash(first) + hash(second), with null counted as 0. So (null, null)
        // hashes to 0, and swapping the two values usually changes the hash.
        return (hashCode * 31) + (obj2 != null ? obj2.hashCode() : 0);
    }

    public final Object getFirst() {
        return this.first;
    }

    @Override // java.lang.Object
    public final String toString() {
        // String concatenation prints a null value as "null", giving for example "(a, null)".
        return "(" + this.first + ", " + this.second + ")";
    }
}
