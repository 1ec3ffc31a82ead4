/*
 * The sessions component of an app container, built on each request for it: the app, where the
 * ids, the settings and the lifecycle come from, and the coroutine context its work runs in.
 */
package app.core;

import kotlin.coroutines.CoroutineContext;

public final class SessionComponent {
    public final AppContainer app;
    public final IdSource ids;
    public final SettingsSource settings;
    public final LifecycleSource lifecycle;
    public final CoroutineContext dispatchContext;

    public SessionComponent(AppContainer app, IdSource ids, SettingsSource settings, LifecycleSource lifecycle, CoroutineContext dispatchContext) {
        this.app = app;
        this.ids = ids;
        this.settings = settings;
        this.lifecycle = lifecycle;
        this.dispatchContext = dispatchContext;
    }
}
