/*
 * Stand-in for Firebase Performance's AppStartTrace (the library is not served by Maven Central):
 * the app-start measurement. Performance monitoring is off here, so nothing starts one.
 */
package com.google.firebase.perf.metrics;

import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.util.Timer;

public class AppStartTrace {
    /** When the first activity resumed, or null before that. */
    public Timer l01;
    /** Set when the app went to the background before its first activity resumed. */
    public boolean l0l;
    public final TransportManager transportManager = new TransportManager();
}
