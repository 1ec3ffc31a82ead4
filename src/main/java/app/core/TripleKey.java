/*
 * Combines a DependencyDao, a KeyPart and a name into a key for hash-based collections. Because
 * all three fields are final, the hash is computed once and cached.
 */
package app.core;

import java.util.Arrays;

public final class TripleKey {
    public final DependencyDao firstPart;
    public final int hash;
    public final String name;
    public final KeyPart secondPart;

    public TripleKey(DependencyDao dependencyDao, KeyPart keyPart, String str) {
        this.firstPart = dependencyDao;
        this.secondPart = keyPart;
        this.name = str;
        // Arrays.hashCode accepts null elements, so a key with missing parts still hashes.
        this.hash = Arrays.hashCode(new Object[]{dependencyDao, keyPart, str});
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TripleKey)) {
            return false;
        }
        TripleKey tripleKey = (TripleKey) obj;
        // Each part is compared with a null-tolerant check, so two keys with a null name in the
        // same place are equal.
        return MediaUtil.areEqualNullable(this.firstPart, tripleKey.firstPart) && MediaUtil.areEqualNullable(this.secondPart, tripleKey.secondPart) && MediaUtil.areEqualNullable(this.name, tripleKey.name);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
