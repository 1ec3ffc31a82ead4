/*
 * Immutable holder grouping app, OS and device data for a session, with value equality across all
 * three parts. equals and hashCode both use every part, so instances with equal parts behave as
 * the same map key.
 */
package app.core;

public final class StaticSessionData {
    public final AppData appData;
    public final DeviceData deviceData;
    public final OsData osData;

    public StaticSessionData(AppData appData, OsData osData, DeviceData deviceData) {
        this.appData = appData;
        this.osData = osData;
        this.deviceData = deviceData;
    }

    public String toString() {
        return "StaticSessionData{appData=" + this.appData + ", osData=" + this.osData + ", deviceData=" + this.deviceData + "}";
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof StaticSessionData) {
            StaticSessionData staticSessionData = (StaticSessionData) obj;
            return this.appData.equals(staticSessionData.appData) && this.osData.equals(staticSessionData.osData) && this.deviceData.equals(staticSessionData.deviceData);
        }
        return false;
    }

    public int hashCode() {
        // Uses the same XOR-then-multiply-by-1000003 scheme, seeded with appData; all three parts
        // must be non-null here.
        return ((((this.appData.hashCode() ^ 1000003) * 1000003) ^ this.osData.hashCode()) * 1000003) ^ this.deviceData.hashCode();
    }
}
