/*
 * Immutable value holding a usage count, its limit, an exceeded flag and a tier string, with
 * value-based equality, hashing and a readable text form.
 */
package app.core;

public final class Quota {
    public final int used;
    public final int limit;
    public final boolean exceeded;
    public final String tier;

    public Quota(int i, int i2, String str, boolean z) {
        this.used = i;
        this.limit = i2;
        this.exceeded = z;
        this.tier = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Quota)) {
            return false;
        }
        Quota quota = (Quota) obj;
        if (this.used != quota.used) {
            return false;
        }
        if (this.limit != quota.limit) {
            return false;
        }
        if (this.exceeded != quota.exceeded) {
            return false;
        }
        // The ints and the flag are compared first, and the tier last through a null-tolerant
        // comparison.
        return AppHelpers2.equalsNullSafe(this.tier, quota.tier);
    }

    @Override
    public final int hashCode() {
        // Folds used, limit and exceeded using multiplier 31, then adds the tier's hash, so quotas
        // that are equal hash alike.
        return this.tier.hashCode() + LauncherUtils3.hashCombineBool(LauncherUtils3.hashCombine(this.limit, Integer.hashCode(this.used) * 31, 31), 31, this.exceeded);
    }

    @Override
    public final String toString() {
        // The builder is seeded with used and limit and their labels, and the remaining fields are
        // appended after it.
        StringBuilder sb = StringFormat.newBuilder(this.used, this.limit, "Quota(used=", ", limit=", ", exceeded=");
        sb.append(this.exceeded);
        sb.append(", tier=");
        sb.append(this.tier);
        sb.append(")");
        return sb.toString();
    }
}
