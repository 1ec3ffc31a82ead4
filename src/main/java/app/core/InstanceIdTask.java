/*
 * Builds an InstanceIdResult on demand and gives it one process-wide InstanceIdStore shared
 * through a weak reference. The lookup runs under the InstanceIdStore class lock, so concurrent
 * calls see the same live store. After the garbage collector clears that store, the next call
 * builds a fresh one, with its queue created from private shared preferences and the executor.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class InstanceIdTask implements Callable {
    public final Context context;

    public final ScheduledThreadPoolExecutor executor;

    public final FirebaseMessaging messaging;

    public final PackageMetadata config;

    public final RailContext completer;

    public InstanceIdTask(Context context, ScheduledThreadPoolExecutor executor, FirebaseMessaging messaging, PackageMetadata config, RailContext completer) {
        this.context = context;
        this.executor = executor;
        this.messaging = messaging;
        this.config = config;
        this.completer = completer;
    }

    @Override
    public final Object call() {
        Context context = this.context;
        ScheduledThreadPoolExecutor executor = this.executor;
        InstanceIdStore store;
        // Reuse the cached store, or create it from the shared preferences if it was collected
        synchronized (InstanceIdStore.class) {
            Reference reference = InstanceIdStore.instanceRef;
            if (reference != null) {
                store = (InstanceIdStore) reference.get();
            } else {
                store = null;
            }
            // Both cases end here: a null reference on the first call, and a reference the
            // collector has cleared.
            if (store == null) {
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences preferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
                store = new InstanceIdStore();
                synchronized (store) {
                    store.queue = PreferenceQueue.create(preferences, executor);
                }
                // Only a weak reference is kept, so the store lasts only while something else,
                // such as a returned result, still holds it.
                InstanceIdStore.instanceRef = new WeakReference<>(store);
            }
        }
        return new InstanceIdResult(this.messaging, this.config, store, this.completer, context, executor);
    }
}
