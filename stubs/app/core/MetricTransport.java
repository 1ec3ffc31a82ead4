/*
 * Stand-in for Firebase Performance's transport manager (the library is not served, and no
 * performance service is reachable here): a metric handed to dispatch goes nowhere; it is only
 * noted in the debug log with the app's state.
 */
package app.core;

import android.util.Log;

public final class MetricTransport {
    public void dispatch(MetricBuilder builder, ProcessState state) {
        MetricRecord record = builder.build();
        String kind = record.requestStats != null ? "network request" : record.traceStats != null ? "trace" : "gauge";
        Log.d("FirebasePerformance", "Performance " + kind + " not sent (" + state + ")");
    }
}
