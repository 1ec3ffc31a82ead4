/*
 * Moves a service's lifecycle registry through the events its framework callbacks report. Each
 * event is posted to the main thread, and one still waiting is run first, so observers see the
 * events in order even when callbacks come in quick succession.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public final class ServiceLifecycleDispatcher {
    public final LifecycleRegistry registry;
    public final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    public ServiceLifecycleDispatcher(LifecycleOwner service) {
        this.registry = new LifecycleRegistry(service);
    }

    public final void dispatch(LifecycleEvent event) {
        Runnable previous = pending;
        if (previous != null) {
            handler.removeCallbacks(previous);
            previous.run();
        }
        Lifecycle.Event platformEvent = Lifecycle.Event.valueOf(event.name());
        Runnable run = new Runnable() {
            @Override
            public void run() {
                if (pending == this) {
                    pending = null;
                }
                registry.handleLifecycleEvent(platformEvent);
            }
        };
        pending = run;
        handler.postAtFrontOfQueue(run);
    }
}
