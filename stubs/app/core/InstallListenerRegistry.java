/*
 * Part of the stand-in for Play's in-app update manager (see UpdateClient): the registry of the
 * install-state listeners, which the caller changes under the registry's lock and then refreshes.
 * Play would listen for the Play Store's install-state broadcasts while any listener is
 * registered; no Play Store broadcasts here, so refreshRegistration only records whether it would
 * be listening.
 */
package app.core;

import android.util.Log;

import java.util.HashSet;

public final class InstallListenerRegistry {
    public final ErrorReporter logger = new ErrorReporter("AppUpdateListenerRegistry", Log.INFO);
    public final HashSet<InstallStateHandler> listeners = new HashSet<>();
    public boolean listening;

    public final synchronized void refreshRegistration() {
        this.listening = !this.listeners.isEmpty();
    }
}
