/*
 * Thrown when the server no longer accepts the account's session, so that the caller signs out or
 * asks for a new sign-in.
 */
package app.core;

import java.io.IOException;

public final class SessionExpiredException extends IOException {
    public SessionExpiredException() {
        super("Session expired");
    }
}
