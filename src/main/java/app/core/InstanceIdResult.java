/*
 * Subscribes this app to messaging topics and unsubscribes it: the messaging instance, this app's
 * package facts, the store whose queue keeps the pending topic operations, the client that sends
 * them, the context and the executor they run on.
 */
package app.core;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class InstanceIdResult {
    public final FirebaseMessaging messaging;
    public final PackageMetadata metadata;
    public final InstanceIdStore store;
    public final RailContext client;
    public final Context context;
    public final ScheduledThreadPoolExecutor executor;

    public InstanceIdResult(FirebaseMessaging messaging, PackageMetadata metadata, InstanceIdStore store, RailContext client, Context context, ScheduledThreadPoolExecutor executor) {
        this.messaging = messaging;
        this.metadata = metadata;
        this.store = store;
        this.client = client;
        this.context = context;
        this.executor = executor;
    }
}
