/*
 * Keeps an app's App Check token: the storage it is saved in and the token last loaded or
 * received.
 */
package app.core;

public final class AppCheckTokenManager {
    public final TokenStorage storage;
    public StoredToken cachedToken;

    public AppCheckTokenManager(TokenStorage storage) {
        this.storage = storage;
    }
}
