/*
 * The measurement service that the measurement components belong to: its stored preferences, log,
 * client, settings and the part that answers service calls, the app it measures and the tracker of
 * that app's activity. The check methods refuse a component that has not been created.
 */
package app.core;

import android.content.Context;
import android.os.SystemClock;

public final class MeasurementService {
    public final Context context;
    public final MeasurementStorage storage;
    public final StudioLayouts clock = StudioLayouts.homeRenderer;
    public final LogSink log = new LogSink();
    public final ClientHolder client = new ClientHolder();
    public final MeasurementConfig config = new MeasurementConfig();
    public final ServiceRef record = new ServiceRef(this);
    private final ActivityTracker tracker = new ActivityTracker();
    public boolean enabled = true;

    public MeasurementService(Context context) {
        this.context = context.getApplicationContext();
        this.storage = new MeasurementStorage(this.context);
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /** The measured app; its id is the package name. */
    public MeasurementService appInfo() {
        return this;
    }

    public String appId() {
        return this.context.getPackageName();
    }

    public ActivityTracker activityTracker() {
        return this.tracker;
    }

    public static void checkStarted(MeasurementStorage storage) {
        requireInitialized(storage);
    }

    public static void checkLoggerStarted(LogSink log) {
        requireInitialized(log);
    }

    public static void requireLogger(LogSink log) {
        requireInitialized(log);
    }

    public static void checkClientStarted(ClientHolder client) {
        requireInitialized(client);
    }

    public static void requireInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** When the app was last seen active; reset starts the count of engagement time again. */
    public static final class ActivityTracker {
        public long startTime = SystemClock.elapsedRealtime();

        public void reset() {
            this.startTime = SystemClock.elapsedRealtime();
        }
    }
}
