/*
 * Supplies two fixed strings to the ProfileInstallUtils base, a source name and a percentage key,
 * and keeps a static instance slot.
 */
package app.core;

public final class SessionSamplingRateFlag extends ProfileInstallUtils {
    public static SessionSamplingRateFlag instance;

    @Override
    public final String getSourceName() {
        return "com.google.firebase.perf.SessionSamplingRate";
    }

    @Override
    public final String getPercentageKey() {
        return "sessions_sampling_percentage";
    }
}
