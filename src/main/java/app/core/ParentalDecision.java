/*
 * Immutable value describing one lock outcome: whether access is locked, the reason, whether the
 * lock applies to one app only, that app, a display text and the unlock time. Equality, hashing
 * and the string form all cover the same six fields.
 */
package app.core;

public final class ParentalDecision {
    public final boolean locked;
    public final LockReason reason;
    public final boolean appOnly;
    public final String app;
    public final String reasonText;
    public final long unlocksAt;

    public ParentalDecision(boolean locked, LockReason reason, boolean appOnly, String app, String reasonText, long unlocksAt) {
        this.locked = locked;
        this.reason = reason;
        this.appOnly = appOnly;
        this.app = app;
        this.reasonText = reasonText;
        this.unlocksAt = unlocksAt;
    }

    /**
     * Builds a decision from a bit mask that blanks fields. Bit 2 nulls reason, bit 8 nulls app,
     * bit 16 replaces reasonText with an empty string and bit 32 zeroes unlocksAt. appOnly becomes
     * true only when bit 4 is clear; for example, mask 6 yields a null reason and appOnly false.
     */
    public ParentalDecision(boolean locked, LockReason reason, String app, String reasonText, long unlocksAt, int mask) {
        this(locked, ((mask & 2) != 0) ? null : reason, (mask & 4) == 0, ((mask & 8) != 0) ? null : app, ((mask & 16) != 0) ? "" : reasonText, ((mask & 32) != 0) ? 0 : unlocksAt);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ParentalDecision)) {
            return false;
        }
        ParentalDecision n = (ParentalDecision) other;
        // reason is compared by reference. app and reasonText go through equalsNullSafe, so two
        // null values count as equal.
        return this.locked == n.locked && this.reason == n.reason && this.appOnly == n.appOnly && AppHelpers2.equalsNullSafe(this.app, n.app) && AppHelpers2.equalsNullSafe(this.reasonText, n.reasonText) && this.unlocksAt == n.unlocksAt;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, using helper calls for appOnly
        // and reasonText. Any field added to equals must be added here too, or equal objects could
        // hash differently.
        int h = Boolean.hashCode(this.locked) * 31;
        LockReason r = this.reason;
        int h1 = Bits.hashCombineBool((h + (r == null ? 0 : r.hashCode())) * 31, 31, this.appOnly);
        String s = this.app;
        int h2 = StringFormat.hashCombineString((h1 + (s != null ? s.hashCode() : 0)) * 31, 31, this.reasonText);
        return Long.hashCode(this.unlocksAt) + h2;
    }

    @Override
    public final String toString() {
        return "ParentalDecision(locked=" + this.locked + ", reason=" + this.reason + ", appOnly=" + this.appOnly + ", app=" + this.app + ", reasonText=" + this.reasonText + ", unlocksAt=" + this.unlocksAt + ")";
    }
}
