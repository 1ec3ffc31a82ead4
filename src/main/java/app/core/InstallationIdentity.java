/*
 * The app installation's id and auth token; each is empty when it could not be read.
 */
package app.core;

public final class InstallationIdentity {
    public final String id;
    public final String token;

    public InstallationIdentity(String id, String token) {
        this.id = id;
        this.token = token;
    }
}
