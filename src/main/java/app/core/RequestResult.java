/*
 * The outcome of an update check: the newest version known from the store or the remote config,
 * whether an update is available, whether it may be installed in-app, and whether the check
 * failed (no store info and no config version).
 */
package app.core;

public final class RequestResult {
    public final long latestVersion;
    public final boolean updateAvailable;
    public final boolean inAppAvailable;
    public final boolean failed;

    public RequestResult(long latestVersion, boolean updateAvailable, boolean inAppAvailable, boolean failed) {
        this.latestVersion = latestVersion;
        this.updateAvailable = updateAvailable;
        this.inAppAvailable = inAppAvailable;
        this.failed = failed;
    }
}
