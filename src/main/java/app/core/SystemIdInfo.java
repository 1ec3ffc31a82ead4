/*
 * Value object that pairs a workSpecId with a generation and a systemId, with equality and hashing
 * over all three fields.
 */
package app.core;

public final class SystemIdInfo
{
    public final String workSpecId;
    public final int generation;
    public final int systemId;
    
    /**
     * Arguments come in the order generation, systemId, workSpecId, which differs from the field
     * order, so positional calls must follow the parameter list.
     */
    public SystemIdInfo(final int generation, final int systemId, final String workSpecId) {
        this.workSpecId = workSpecId;
        this.generation = generation;
        this.systemId = systemId;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this != o) {
            if (!(o instanceof SystemIdInfo)) {
                return false;
            }
            final SystemIdInfo systemIdInfo = (SystemIdInfo)o;
            if (!AppHelpers2.equalsNullSafe(this.workSpecId, systemIdInfo.workSpecId)) {
                return false;
            }
            if (this.generation != systemIdInfo.generation) {
                return false;
            }
            if (this.systemId != systemIdInfo.systemId) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Hashing calls workSpecId.hashCode(), so an instance needs a non-null id before it can be
        // hashed.
        final int hash = this.workSpecId.hashCode() * 31;
        final int combined = LauncherUtils3.hashCombine(this.generation, hash, 31);
        return Integer.hashCode(this.systemId) + combined;
    }
    
    @Override
    public final String toString() {
        return "SystemIdInfo(workSpecId=" + this.workSpecId + ", generation=" + this.generation + ", systemId=" + this.systemId + ")";
    }
}
