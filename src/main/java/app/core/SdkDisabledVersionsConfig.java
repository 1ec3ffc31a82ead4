/*
 * A config source whose name is the fixed string com.google.firebase.perf.SdkDisabledVersions. The
 * static instance field starts out null.
 */
package app.core;

public final class SdkDisabledVersionsConfig extends ProfileInstallUtils {
    public static SdkDisabledVersionsConfig instance;

    @Override // app.core.ProfileInstallUtils
    public final String getSourceName() {
        return "com.google.firebase.perf.SdkDisabledVersions";
    }
}
