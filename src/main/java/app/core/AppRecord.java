/*
 * One running package as the idle sweep sees it: its name, how long ago it was last seen, its
 * lifecycle mode and the classifier's verdict.
 */
package app.core;

public final class AppRecord {
    public final String item;
    public final long retentionSeconds;
    public final AppLifecycleMode mode;
    public final ProfileInstallUtils category;

    public AppRecord(String item, long retentionSeconds, AppLifecycleMode mode, ProfileInstallUtils category) {
        this.item = item;
        this.retentionSeconds = retentionSeconds;
        this.mode = mode;
        this.category = category;
    }
}
