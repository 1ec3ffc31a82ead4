/*
 * Forwards task results to RemoteConfigManager: a failure's exception goes to l, and a success's
 * result goes to I.
 */
package app.core;

import com.google.firebase.perf.config.RemoteConfigManager;

public final class RemoteConfigCallback implements SuccessListener, CompletionListener2 {
    public final RemoteConfigManager manager;

    public RemoteConfigCallback(RemoteConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFailure(Exception exception) {
        RemoteConfigManager.l(this.manager, exception);
    }

    @Override
    public void onSuccess(Object activated) {
        // The result is cast to Boolean; a non-Boolean throws ClassCastException.
        RemoteConfigManager.I(this.manager, (Boolean) activated);
    }
}
