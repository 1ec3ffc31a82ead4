/*
 * Tells whether the app is in the background: it goes there when its UI is hidden (a trim-memory
 * call at TRIM_MEMORY_UI_HIDDEN) and comes back when an activity is created or resumed. Each
 * change goes to the registered callbacks, true for background. init hooks the one observer into
 * the application once.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class LifecycleTracker implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    /**
     * The single shared instance; its monitor also guards initialized and the callback list in
     * init, register and notifyChange.
     */
    public static final LifecycleTracker observer = new LifecycleTracker();

    /**
     * Starts false, so the app counts as in the foreground until a trim call says otherwise.
     */
    public final AtomicBoolean inBackground = new AtomicBoolean();
    public final ArrayList<BooleanCallback> callbacks = new ArrayList<>();
    public boolean initialized;

    public static void init(Application application) {
        synchronized (observer) {
            // Registering twice would deliver every event twice, so the flag limits init to one
            // registration, even when it is called again with another application.
            if (!observer.initialized) {
                application.registerActivityLifecycleCallbacks(observer);
                application.registerComponentCallbacks(observer);
                observer.initialized = true;
            }
        }
    }

    public void register(BooleanCallback callback) {
        synchronized (observer) {
            this.callbacks.add(callback);
        }
    }

    private void notifyChange(boolean background) {
        synchronized (observer) {
            // Callbacks run in registration order while the lock is held, so a register from
            // another thread waits until the whole notification ends.
            for (BooleanCallback callback : this.callbacks) {
                callback.onResult(background);
            }
        }
    }

    private void foreground() {
        // compareAndSet makes each switch report once: an activity created and then resumed gives
        // a single false, and only if the app was in the background.
        if (this.inBackground.compareAndSet(true, false)) {
            notifyChange(false);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        foreground();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        foreground();
    }

    @Override
    public void onTrimMemory(int level) {
        // Other trim levels change nothing, and repeated UI_HIDDEN calls while already in the
        // background report nothing more.
        if (level == TRIM_MEMORY_UI_HIDDEN && this.inBackground.compareAndSet(false, true)) {
            notifyChange(true);
        }
    }

    /**
     * Starts, pauses, stops, saves, destroys, configuration changes and low memory leave the state
     * as it is.
     */
    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
