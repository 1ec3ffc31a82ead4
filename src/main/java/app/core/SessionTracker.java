/*
 * Holds a request queue and a limiter and reports whether a session can be used. The constructor
 * builds both, installs the application lifecycle tracker and registers a SessionStateListener
 * that holds this tracker, the queue and the limiter. isReady reads the four volatile fields
 * together.
 */
package app.core;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.common.api.internal.BackgroundDetector;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class SessionTracker {
    public final RequestQueue requestQueue;
    public final LauncherHelper limiter;
    public volatile boolean enabled;
    public volatile boolean paused;
    public volatile int sessionCount;
    public volatile long lastTimestamp;

    public SessionTracker(Context context, SessionConfig config,
                          Executor executor, ScheduledExecutorService service) {
        // The application context is cast to Application, which holds for a context from a running
        // app.
        Checks.notNull(context);
        RequestQueue manager = new RequestQueue(config,
                executor,
                service);
        LauncherHelper limiter = new LauncherHelper(23);
        this.requestQueue = manager;
        this.limiter = limiter;
        // -1 means no timestamp has been recorded yet, and isReady stays false until one is.
        this.lastTimestamp = -1;

        BackgroundDetector.initialize((Application) context.getApplicationContext());
        BackgroundDetector.getInstance().addListener(new ActiveStateListener(this, this.requestQueue, this.limiter)::onResult);
    }

    public final boolean isReady() {
        // All four must hold: enabled, not paused, at least one session, and a recorded timestamp.
        return enabled && !paused && sessionCount > 0 && lastTimestamp != -1;
    }
}
