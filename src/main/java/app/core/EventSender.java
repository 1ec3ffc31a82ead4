/*
 * Sends device events to the server. postEvent makes one synchronous POST to /v1/device/events,
 * and only when an account token is stored. sendEvent queues work on one shared single-thread
 * scheduler, so queued events run one at a time in the order they were submitted.
 */
package app.core;

import android.content.Context;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

public final class EventSender
{
    public static final EventSender INSTANCE;
    public static final ScheduledExecutorService scheduler;
    
    static {
        INSTANCE = new EventSender();
        scheduler = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory2(3));
    }
    
    // posts only when an account token is stored; returns null otherwise
    public static ApiResponse postEvent(final Context context, final JSONObject event) {
        final Context applicationContext = context.getApplicationContext();
        AppHelpers2.requireNonNull(applicationContext);
        if (applicationContext.getApplicationContext().getSharedPreferences("ts_account", 0)
                .getString("ts_access_token", null) != null) {
            final String token = StringFormatter.getString(applicationContext, "ts_account", 0, "ts_access_token", null);
            final Map headers = token != null ? Collections.singletonMap("X-Account-Token", token) : Collections.emptyMap();
            return ApiClient.errorMatcher.getApiClient(applicationContext).requestDefaults("POST", "/v1/device/events", event, headers, 10000);
        }
        return null;
    }
    
    public final void sendEvent(final Context context, final String eventName, final Task3 callback) {
        final Context applicationContext = context.getApplicationContext();
        try {
            // Any Throwable from execute, such as a rejection after the scheduler shuts down, is
            // swallowed, so the caller gets no sign that the event was dropped.
            EventSender.scheduler.execute(new UnlockRunnable(applicationContext, this, eventName, callback));
        }
        catch (Throwable t) {}
    }
}
