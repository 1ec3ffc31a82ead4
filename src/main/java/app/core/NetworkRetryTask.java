/*
 * One Runnable type that carries two jobs, chosen by kind. The constructor used decides the kind
 * and what each generic field holds. Kind 0 calls sendWithRetry again on a TvOnEvent with the
 * attempt number raised by one. Kind 1 runs a guarded step on the uploader's store, then uploads
 * the events if a network is connected, or hands them to an InsertTask otherwise. A
 * WrapperException reschedules the upload with the count raised by one. The caller's callback
 * always runs last.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Objects;

public final class NetworkRetryTask implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object context;
    public final Object target;
    public final int attempt;

    public NetworkRetryTask(TvOnEvent initializer, Context context, String compatibleVersion, int attempt) {
        this.kind = 0;
        this.target = initializer;
        this.context = context;
        this.payload = compatibleVersion;
        this.attempt = attempt;
    }

    /**
     * In this form the attempt field holds the event count and payload holds the completion
     * callback.
     */
    public NetworkRetryTask(EventUploader backend, TransportContext transportContext, int eventCount, Runnable callback) {
        this.kind = 1;
        this.target = backend;
        this.context = transportContext;
        this.attempt = eventCount;
        this.payload = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                TvOnEvent initializer = (TvOnEvent) this.target;
                Context applicationContext = (Context) this.context;
                String compatibleVersion = (String) this.payload;
                // Raising the attempt here is what lets the sender's retry count grow each time
                // this task runs.
                initializer.sendWithRetry(this.attempt + 1, applicationContext, compatibleVersion);
                break;
            }
            default:
                final EventUploader uploader = (EventUploader) this.target;
                TransportContext transportContext = (TransportContext) this.context;
                int eventCount = this.attempt;
                final Runnable callback = (Runnable) this.payload;
                GuardedRunner synchronization = uploader.guard;
                try {
                    SQLiteEventStore synchronization2 = (SQLiteEventStore) synchronization;
                    SQLiteEventStore store = uploader.store;
                    Objects.requireNonNull(store);
                    // The SwitchCallback over the store runs under the guard before the network
                    // check. A WrapperException from it skips the upload and goes straight to
                    // rescheduling.
                    SwitchCallback switchCallback = new SwitchCallback(18, store);
                    synchronization2.runGuarded(switchCallback);
                    final NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.context.getSystemService("connectivity")).getActiveNetworkInfo();
                    // getActiveNetworkInfo returns null when there is no active network, and that
                    // counts as disconnected, the same as a network that is not connected.
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        uploader.upload(transportContext, eventCount);
                    } else {
                        InsertTask insertTask = new InsertTask(uploader, transportContext, eventCount);
                        synchronization2.runGuarded(insertTask);
                    }
                } catch (WrapperException synchronization3) {
                    // The retry goes through the uploader's scheduler with the count raised
                    // by one and the flag false.
                    uploader.scheduler.schedule(transportContext, eventCount + 1, false);
                } finally {
                    // In finally, the callback runs whether the events were uploaded, stored for
                    // later, or rescheduled after a failure.
                    callback.run();
                }
                break;
        }
    }
}
