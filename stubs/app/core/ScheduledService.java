/*
 * The app's attestation token service as the component registry assembles it: the Firebase app,
 * the heartbeat provider, the UI, lightweight and background executors and the scheduler for token
 * refreshes. There is no attestation server here, so it holds its parts and issues no token.
 */
package app.core;

import com.google.firebase.FirebaseApp;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledService {
    public final FirebaseApp app;
    public final Provider heartbeats;
    public final Executor uiExecutor;
    public final Executor liteExecutor;
    public final Executor backgroundExecutor;
    public final ScheduledExecutorService scheduler;

    public ScheduledService(FirebaseApp app, Provider heartbeats, Executor uiExecutor, Executor liteExecutor,
            Executor backgroundExecutor, ScheduledExecutorService scheduler) {
        this.app = app;
        this.heartbeats = heartbeats;
        this.uiExecutor = uiExecutor;
        this.liteExecutor = liteExecutor;
        this.backgroundExecutor = backgroundExecutor;
        this.scheduler = scheduler;
    }
}
