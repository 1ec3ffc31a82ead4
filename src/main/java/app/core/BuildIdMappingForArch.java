/*
 * Value object that ties a native library name and its build id to a CPU architecture. Equality,
 * hashing and the text form all cover the three strings, so all three must be non-null or equals
 * and hashCode throw.
 */
package app.core;

public final class BuildIdMappingForArch extends BuildIdMappingBase {
    public final String arch;
    public final String buildId;
    public final String libraryName;

    public BuildIdMappingForArch(String arch, String libraryName, String buildId) {
        this.arch = arch;
        this.libraryName = libraryName;
        this.buildId = buildId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BuildIdMappingBase)) {
            return false;
        }
        BuildIdMappingForArch that = (BuildIdMappingForArch) ((BuildIdMappingBase) obj);
        // Two mappings are equal only when architecture, library name and build id all match as
        // strings.
        return this.arch.equals(that.arch) && this.libraryName.equals(that.libraryName) && this.buildId.equals(that.buildId);
    }

    @Override
    public final int hashCode() {
        // The fields are folded in a fixed order with the 1000003 multiplier, so swapping library
        // name and build id generally changes the hash.
        return ((((this.arch.hashCode() ^ 1000003) * 1000003) ^ this.libraryName.hashCode()) * 1000003) ^ this.buildId.hashCode();
    }

    @Override
    public final String toString() {
        return "BuildIdMappingForArch{arch=" + this.arch + ", libraryName=" + this.libraryName + ", buildId=" + this.buildId + "}";
    }
}
