/*
 * Registers the measurement's attribution trigger URIs with the platform, one at a time, on the
 * main thread. A registered URI is recorded in the service's stored URI sources; a failed one goes
 * to DataHolder.onTriggerFailure, which retries it later through retryTask, after
 * retryDelaySeconds, or drops it.
 */
package app.core;

import android.adservices.measurement.MeasurementManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.OutcomeReceiver;

import java.util.ArrayDeque;

public final class TriggerRegistrar {
    public final Object service;
    private final ArrayDeque<TriggerUri> pending = new ArrayDeque<>();
    public boolean registrationInProgress;
    public boolean backgroundRestricted;
    public int retryDelaySeconds = 1;
    public DelayedRunnable retryTask;

    public TriggerRegistrar(MeasurementService service) {
        this.service = service;
    }

    public ArrayDeque<TriggerUri> pendingTriggerUris() {
        return this.pending;
    }

    public void assertWorkerThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    /** Starts registering the next pending URI unless one is being registered. */
    public void registerNextTrigger() {
        assertWorkerThread();
        if (this.registrationInProgress) {
            return;
        }
        final TriggerUri next = this.pending.poll();
        if (next == null) {
            return;
        }
        this.registrationInProgress = true;
        final DataHolder outcome = new DataHolder(0, next, this, false);
        final MeasurementService measurement = (MeasurementService) this.service;
        final MeasurementManager manager = Build.VERSION.SDK_INT >= 33
                ? measurement.context.getSystemService(MeasurementManager.class) : null;
        if (manager == null) {
            outcome.onTriggerFailure(new IllegalStateException("Measurement API not available"));
            return;
        }
        try {
            manager.registerTrigger(Uri.parse(next.uri), measurement.context.getMainExecutor(),
                    new OutcomeReceiver<Object, Exception>() {
                        @Override
                        public void onResult(Object result) {
                            registrationInProgress = false;
                            outcome.recordTriggerUri();
                            retryDelaySeconds = 1;
                            registerNextTrigger();
                        }

                        @Override
                        public void onError(Exception error) {
                            outcome.onTriggerFailure(error);
                        }
                    });
        } catch (RuntimeException e) {
            outcome.onTriggerFailure(e);
        }
    }
}
