/*
 * Names the remote config flag and the source key for the maximum session length, in minutes.
 */
package app.core;

/** Config flag for the maximum session length, in minutes. */
public final class SessionsMaxLengthConfig extends ProfileInstallUtils {

    /**
     * Plain static field with no initialization here, so it stays null until something assigns it.
     */
    public static SessionsMaxLengthConfig instance;

    @Override
    public final String getRemoteConfigFlag() {
        return "sessions_max_length_minutes";
    }

    @Override
    public final String getSourceName() {
        return "com.google.firebase.perf.SessionsMaxDurationMinutes";
    }
}
