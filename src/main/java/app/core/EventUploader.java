/*
 * Uploads the events stored for a transport context. The network check, the guard and the retry
 * live in NetworkRetryTask: without a network the upload is scheduled again through scheduler
 * (InsertTask), and a failing guard reschedules it with the count raised by one. upload finds the
 * context's backend by name; a context whose backend isn't registered can never be sent, so its
 * stored events are deleted, while a registered backend keeps its events stored for sending.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class EventUploader {
    public final Context context;
    public final Map<String, TransportBackend> backends;
    public final SQLiteEventStore store;
    public final SchedulerInitializer.Scheduler scheduler;
    /** The guard that the uploader's sections run under: the event store itself. */
    public final GuardedRunner guard;

    public EventUploader(Context context, Map<String, TransportBackend> backends, SQLiteEventStore store, SchedulerInitializer.Scheduler scheduler) {
        this.context = context;
        this.backends = backends;
        this.store = store;
        this.scheduler = scheduler;
        this.guard = store;
    }

    public void upload(final TransportContext transportContext, int attempt) {
        if (this.backends.get(transportContext.backendName) != null) {
            return;
        }
        Log.d("Uploader", "Unknown backend for " + transportContext + ", deleting event batch for it...");
        this.guard.runGuarded(() -> store.openDatabase().delete("events", "transport_name = ?", new String[]{transportContext.backendName}));
    }
}
