/*
 * Identifies one run of a work request: the work spec id and its generation, which goes up each
 * time the work is updated. Equal ids and generations are the same run.
 */
package app.core;

public final class ListenerPayload {
    public final String workSpecId;
    public final String key;
    public final String stringId;
    public final int generation;

    public ListenerPayload(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.key = workSpecId;
        this.stringId = workSpecId;
        this.generation = generation;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ListenerPayload)) {
            return false;
        }
        ListenerPayload that = (ListenerPayload) other;
        return this.workSpecId.equals(that.workSpecId) && this.generation == that.generation;
    }

    @Override
    public int hashCode() {
        return this.workSpecId.hashCode() * 31 + this.generation;
    }

    @Override
    public String toString() {
        return "WorkGenerationalId(workSpecId=" + this.workSpecId + ", generation=" + this.generation + ')';
    }
}
