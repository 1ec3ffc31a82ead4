/*
 * The operating system a crash report session ran on: its platform code, version and build
 * version, and whether the device was rooted.
 */
package app.core;

import java.util.Objects;

/**
 * Compared by value: two instances are equal only when the platform, version, build version and
 * rooted flag all match, and Objects.equals lets two null strings count as equal. hashCode is
 * built from the same four fields, so equal instances hash alike and can serve as map keys or set
 * members. toString labels it OperatingSystem and lists the four fields in that order.
 */
public final class OsInfo {
    public final int platform;
    public final String version;
    public final String buildVersion;
    public final boolean jailbroken;

    public OsInfo(int platform, String version, String buildVersion, boolean jailbroken) {
        this.platform = platform;
        this.version = version;
        this.buildVersion = buildVersion;
        this.jailbroken = jailbroken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OsInfo)) {
            return false;
        }
        OsInfo other = (OsInfo) obj;
        return this.platform == other.platform && Objects.equals(this.version, other.version)
                && Objects.equals(this.buildVersion, other.buildVersion) && this.jailbroken == other.jailbroken;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.platform, this.version, this.buildVersion, this.jailbroken);
    }

    @Override
    public final String toString() {
        return "OperatingSystem{platform=" + this.platform + ", version=" + this.version + ", buildVersion="
                + this.buildVersion + ", jailbroken=" + this.jailbroken + "}";
    }
}
