/*
 * Keeps an app's App Check token: the storage it is saved in and the token last loaded or
 * received, and the provider of the heartbeat controller.
 */
package app.core;

public final class AppCheckTokenManager {
    public final TokenStorage storage;
    public StoredToken cachedToken;
    /** Gives the heartbeat controller whose header the token exchange client sends. */
    public Provider heartbeatProvider;

    public AppCheckTokenManager(TokenStorage storage) {
        this.storage = storage;
    }
}
