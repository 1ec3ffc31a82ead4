/*
 * Supplies the source name and the flag key for the foreground sessions CPU capture frequency
 * setting, in milliseconds.
 */
package app.core;

public final class SessionsCpuCaptureConfig extends ProfileInstallUtils {
    public static SessionsCpuCaptureConfig instance;

    @Override
    public final String getSourceName() {
        return "com.google.firebase.perf.SessionsCpuCaptureFrequencyForegroundMs";
    }

    @Override
    public final String getFlagKey() {
        return "sessions_cpu_capture_frequency_fg_ms";
    }
}
