/*
 * An installation could not be registered or its token refreshed.
 */
package app.core;

public final class InstallationsException extends Exception {
    public InstallationsException() {
        super("Firebase Installations Service is unavailable. Please try again later.");
    }

    public InstallationsException(String message) {
        super(message);
    }
}
