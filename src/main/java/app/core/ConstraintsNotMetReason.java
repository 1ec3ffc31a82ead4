/*
 * A Slot value that carries an int reason code. Two instances are equal exactly when their reasons
 * are equal, and the hash is the reason's Integer hash.
 */
package app.core;

public final class ConstraintsNotMetReason extends Slot {
    public final int reason;

    public ConstraintsNotMetReason(int i) {
        this.reason = i;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConstraintsNotMetReason)) {
            return false;
        }
        return this.reason == ((ConstraintsNotMetReason) obj).reason;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return Integer.hashCode(this.reason);
    }

    /**
     * For example, reason 3 prints as ConstraintsNotMet(reason=3).
     */
    public final String toString() {
        return "ConstraintsNotMet(reason=" + this.reason + ")";
    }
}
