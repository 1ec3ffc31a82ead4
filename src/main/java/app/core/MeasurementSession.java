/*
 * The measurement service's current session: when it started, or 0 while none is open. Work for
 * the session runs in order on its own worker thread.
 */
package app.core;

import android.os.Bundle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MeasurementSession {
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    public long sessionStartMs;

    /** Forgets the current session. */
    public void resetState() {
        sessionStartMs = 0L;
    }

    /** Opens a session when none is open. */
    public void checkSession() {
        if (sessionStartMs == 0L) {
            sessionStartMs = System.currentTimeMillis();
        }
    }

    /** The session's data; with full set it also carries the time the bundle was made. */
    public Bundle createBundle(boolean full) {
        Bundle bundle = new Bundle();
        bundle.putLong("session_id", sessionStartMs / 1000L);
        if (full) {
            bundle.putLong("timestamp", System.currentTimeMillis());
        }
        return bundle;
    }

    public void submit(Runnable task) {
        worker.execute(task);
    }
}
