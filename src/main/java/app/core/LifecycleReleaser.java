/*
 * Lifecycle listener that, on start, delivers a PackageEvent left pending in the shared Callback6
 * holder, and on destroy removes its key from the PackageChangeNotifier listeners.
 */
package app.core;

import androidx.lifecycle.LifecycleOwner;

public final class LifecycleReleaser implements ActivityLifecycleListener {
    public final Callback6 holder;
    public final Mapper store;
    public final SwitchingCallback key;

    public LifecycleReleaser(Callback6 holder, Mapper store, SwitchingCallback key) {
        this.holder = holder;
        this.store = store;
        this.key = key;
    }

    @Override
    public final void onStart() {
        Callback6 holder = this.holder;
        PackageEvent event = (PackageEvent) holder.value;
        if (event != null) {
            // pending is cleared before mapping, so each stored event is delivered once even if
            // onStart runs again.
            holder.value = null;
            this.store.map(event);
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        PackageChangeNotifier notifier = PackageChangeNotifier.instance;
        PackageChangeNotifier.listeners.remove(this.key);
    }
}
