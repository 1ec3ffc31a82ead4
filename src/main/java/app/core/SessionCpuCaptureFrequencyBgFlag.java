/*
 * Flag descriptor naming the remote-config key and the metadata key for the background session CPU
 * capture interval, in milliseconds.
 */
package app.core;

public final class SessionCpuCaptureFrequencyBgFlag extends ProfileInstallUtils {
   public static SessionCpuCaptureFrequencyBgFlag instance;

   @Override
   public final String remoteConfigKey() {
      return "sessions_cpu_capture_frequency_bg_ms";
   }

   @Override
   public final String metadataKey() {
      return "com.google.firebase.perf.SessionsCpuCaptureFrequencyBackgroundMs";
   }
}
