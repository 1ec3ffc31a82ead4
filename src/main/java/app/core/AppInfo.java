/*
 * What the package classifier needs to know of an installed package: its uid, whether the system
 * flags it as a system app (or an updated one), and whether it is privileged.
 */
package app.core;

public final class AppInfo {
    public final int uid;
    public final boolean isSystemApp;
    public final boolean isPrivileged;

    public AppInfo(int uid, boolean isSystemApp, boolean isPrivileged) {
        this.uid = uid;
        this.isSystemApp = isSystemApp;
        this.isPrivileged = isPrivileged;
    }
}
