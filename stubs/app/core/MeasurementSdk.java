/*
 * Stand-in for Firebase Analytics' measurement SDK, the worker behind FirebaseAnalytics (not
 * served here, and no measurement service runs): enqueue runs each call in order on one background
 * thread.
 */
package app.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MeasurementSdk {
    public final ExecutorService worker = Executors.newSingleThreadExecutor();

    public void enqueue(Runnable call) {
        worker.execute(call);
    }
}
