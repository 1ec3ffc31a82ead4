/*
 * The launcher's view model on the home screen, kept in the activity's store across
 * recreation; the startup task runs its refresh in the model's scope, which CloseableStore keeps.
 */
package app.core;

public class LauncherViewModel extends CloseableStore {
}
