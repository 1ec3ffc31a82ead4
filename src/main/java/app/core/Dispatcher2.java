/*
 * Holds shared dispatch resources that are created once when the class loads: a scope built with a
 * no-retry handler, a scheduler, a main-looper Handler and a set of listener actions. addListener
 * ties a task to a lifecycle owner by pairing a DeferredAction with an observer.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class Dispatcher2 {
    public static final Set ids = PackageConfig.entries;
    public static final ScopeHolder encoder;
    public static final Logger3 scheduler;
    public static final Handler mainHandler;
    /**
     * A copy-on-write set lets code iterate the listeners while other threads add or remove them.
     */
    public static final CopyOnWriteArraySet listeners;

    static {
        NoRetryHandler retryHandler = new NoRetryHandler();
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        encoder = AssistantUtils2.scopeFor(AppHelpers2.plusContext(retryHandler, dispatcher));
        scheduler = new Logger3();
        mainHandler = new Handler(Looper.getMainLooper());
        listeners = new CopyOnWriteArraySet();
    }

    public static void addListener(ViewModelOwner lifecycleOwner, Task3 task3) {
        // Owners that are already destroyed are skipped, so no action is registered on a finished
        // lifecycle.
        if (lifecycleOwner.getLifecycle().getState() == Lifecycle.State.DESTROYED) {
            return;
        }
        DeferredAction action = new DeferredAction(17, lifecycleOwner, task3);
        listeners.add(action);
        lifecycleOwner.getLifecycle().addObserver(new ActionObserver(action));
    }
}
