/*
 * The app installation's id and auth token, each handed back as a task, as the realtime config
 * stream asks for them before it connects.
 */
package app.core;

public interface InstallationsProvider {
    PendingTask getId();

    PendingTask getToken();
}
