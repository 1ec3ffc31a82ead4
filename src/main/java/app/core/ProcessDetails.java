/*
 * Immutable value describing one process by name, pid, importance and whether it is the default
 * process. Equality and hashing cover all four fields.
 */
package app.core;

public final class ProcessDetails {
    public final int importance;
    public final boolean isDefaultProcess;
    public final String processName;
    public final int pid;

    /**
     * The constructor takes its arguments in a different order from the fields: pid, importance,
     * name, then the default flag.
     */
    public ProcessDetails(int i, int i2, String str, boolean z) {
        this.processName = str;
        this.pid = i;
        this.importance = i2;
        this.isDefaultProcess = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProcessDetails)) {
            return false;
        }
        ProcessDetails processDetails = (ProcessDetails) obj;
        // The name is compared first with a null-tolerant helper, then the numeric fields and the
        // flag; the first mismatch returns false at once.
        if (!AppHelpers2.equalsNullSafe(this.processName, processDetails.processName)) {
            return false;
        }
        if (this.pid != processDetails.pid) {
            return false;
        }
        if (this.importance != processDetails.importance) {
            return false;
        }
        if (this.isDefaultProcess != processDetails.isDefaultProcess) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds name, pid and importance through Bits.hashCombine in that order, each with 31,
        // then adds 1 when isDefaultProcess is true. Two instances that differ only in that flag
        // therefore hash exactly one apart.
        return (this.isDefaultProcess ? 1 : 0) + Bits.hashCombine(this.importance, Bits.hashCombine(this.pid, (this.processName == null ? 0 : this.processName.hashCode()) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "ProcessDetails(processName=" + this.processName + ", pid=" + this.pid + ", importance=" + this.importance + ", isDefaultProcess=" + this.isDefaultProcess + ")";
    }
}
