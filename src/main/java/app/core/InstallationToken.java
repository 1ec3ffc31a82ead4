/*
 * An installation's auth token, with when it was made and how long it lasts in seconds.
 */
package app.core;

public final class InstallationToken {
    public final String token;
    public final long expiresInSecs;
    public final long creationTimestamp;

    public InstallationToken(String token, long expiresInSecs, long creationTimestamp) {
        this.token = token;
        this.expiresInSecs = expiresInSecs;
        this.creationTimestamp = creationTimestamp;
    }
}
