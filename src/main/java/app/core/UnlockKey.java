/*
 * Value pair of kind and id, equal only when both fields match.
 */
package app.core;

public final class UnlockKey {
    public final String kind;
    public final String id;

    public UnlockKey(final String kind, final String id) {
        this.kind = kind;
        this.id = id;
    }

    public final String toString() {
        return StringFormat.join("Unlock(kind=", kind, ", id=", id, ")");
    }

    public final int hashCode() {
        // Matches equals by hashing both fields; example: kind a and id b give 31 × 97 + 98 =
        // 3105.
        return id.hashCode() + (31 * kind.hashCode());
    }

    public final boolean equals(final Object object) {
        if (this == object) {
            return true;
        }

        if (!(object instanceof UnlockKey)) {
            return false;
        }

        final UnlockKey unlockKey = (UnlockKey) object;

        return AppHelpers2.equalsNullSafe(kind, unlockKey.kind) && AppHelpers2.equalsNullSafe(id, unlockKey.id);
    }
}
