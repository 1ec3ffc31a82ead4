/*
 * Static helpers that wrap a Runnable as a platform OnBackInvokedCallback, find a View's
 * dispatcher, and register or unregister a callback on it.
 */
package app.core;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class OnBackInvokedCompat {
    public static OnBackInvokedCallback createCallback(Runnable runnable) {
        // A null runnable fails here, at creation time, rather than when back is invoked.
        Objects.requireNonNull(runnable);
        return new BackCallbackAdapter(1, runnable);
    }

    public static OnBackInvokedDispatcher findDispatcher(View view) {
        return view.findOnBackInvokedDispatcher();
    }

    public static void unregisterCallback(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
    }

    /**
     * Both arguments arrive as Object and are cast, so they must be the platform types; the
     * callback is registered with priority 1000000.
     */
    public static void registerCallback(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).registerOnBackInvokedCallback(1000000, (OnBackInvokedCallback) callback);
    }
}
