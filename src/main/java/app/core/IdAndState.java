/*
 * Holds a pair of an id and a WorkInfoState, with equality and hashing over both fields.
 */
package app.core;

public final class IdAndState {
    public WorkInfoState state;
    public String id;

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IdAndState)) {
            return false;
        }

        IdAndState idAndState = (IdAndState) other;
        if (!AppHelpers2.equalsNullSafe(this.id, idAndState.id)) {
            return false;
        }
        return this.state == idAndState.state;
    }

    public final int hashCode() {
        // Unlike equals, which compares id through a null-safe helper, this calls hashCode on both
        // fields directly, so both must be non-null here.
        return this.state.hashCode() + (this.id.hashCode() * 31);
    }

    public final String toString() {
        return "IdAndState(id=" + this.id + ", state=" + this.state + ")";
    }
}
