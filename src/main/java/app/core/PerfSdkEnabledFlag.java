/*
 * Subclass of NK whose il override returns a fixed performance-SDK enabled key.
 */
package app.core;

public final class PerfSdkEnabledFlag extends NK
{
    public static PerfSdkEnabledFlag instance;
    
    @Override
    public final String il() {
        return "com.google.firebase.perf.SdkEnabled";
    }
}
