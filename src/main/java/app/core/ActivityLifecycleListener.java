/*
 * Lifecycle listener whose two callbacks default to no-ops, so an implementer overrides only the
 * ones it needs.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

public interface ActivityLifecycleListener extends BaseListener {
    default void onStart() {
    }

    default void onDestroy(LifecycleOwner owner) {
    }
}
