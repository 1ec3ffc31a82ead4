/*
 * An available update reported to a StatusListener: its version code.
 */
package app.core;

public final class UpdateState {
    public final long versionCode;

    public UpdateState(long versionCode) {
        this.versionCode = versionCode;
    }
}
