/*
 * Supplies a fixed source name string; instance is a static slot that is not set here.
 */
package app.core;

public final class BackgroundTraceCounter extends ProfileInstallUtils{
  public static BackgroundTraceCounter instance;

  public final String getSourceName() {
    return "com.google.firebase.perf.TraceEventCountBackground";
  }
}
