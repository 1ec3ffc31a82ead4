/*
 * The Android side of the application descriptor: package, version name, build version, this
 * process's details and the app's other running processes.
 */
package app.core;

import java.util.List;

public final class AndroidAppDescriptor {
    public final String packageName;
    public final String versionName;
    public final String appBuildVersion;
    public final ProcessDetails currentProcessDetails;
    public final List appProcessDetails;

    public AndroidAppDescriptor(String packageName, String versionName, String appBuildVersion,
            ProcessDetails currentProcessDetails, List appProcessDetails) {
        this.packageName = packageName;
        this.versionName = versionName;
        this.appBuildVersion = appBuildVersion;
        this.currentProcessDetails = currentProcessDetails;
        this.appProcessDetails = appProcessDetails;
    }
}
