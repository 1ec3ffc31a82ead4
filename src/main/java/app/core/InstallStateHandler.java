/*
 * Reacts to install-state updates from the update client.
 */
package app.core;

import com.google.android.play.core.install.zza;

public final class InstallStateHandler {
    public final UpdateClient updateManager;

    public InstallStateHandler(UpdateClient updateClient) {
        this.updateManager = updateClient;
    }

    public final void handleState(zza state) {
        UpdateClient client = this.updateManager;
        int i = state.l;
        // On state 4, 5 or 6, the shared listener in StudioLayouts is removed from the client's
        // registry. The client lock is taken before the registry lock, so other code that takes
        // both must use the same order. The static is cleared even when it was already null.
        if (i == 4 || i == 5 || i == 6) {
            InstallStateHandler installStateHandler = StudioLayouts.registeredListener;
            if (installStateHandler != null) {
                synchronized (client) {
                    InstallListenerRegistry registry = client.registry;
                    synchronized (registry) {
                        registry.logger.log("unregisterListener");
                        registry.listeners.remove(installStateHandler);
                        registry.refreshRegistration();
                    }
                }
            }
            StudioLayouts.registeredListener = null;
        } else if (i == 11) {
            // State 11 asks the client to finish the update; all other states are ignored.
            client.completeUpdate();
        }
    }
}
