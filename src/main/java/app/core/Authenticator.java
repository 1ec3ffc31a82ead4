/*
 * Answers an authentication challenge from a server or proxy; NONE declines every challenge.
 */
package app.core;

public interface Authenticator {
    Authenticator NONE = (route, response) -> null;

    /** The request to retry with credentials, or null to give up. */
    Object authenticate(Object route, Object response);
}
