/*
 * The stored state of this app's installation: its id (FID), its status and its tokens. Status 1
 * is an id still to be migrated, 2 no id yet, 3 an id not registered, 4 registered and 5 a
 * registration that failed.
 */
package app.core;

public final class InstallationEntry {
    public static final int ATTEMPT_MIGRATION = 1;
    public static final int NOT_GENERATED = 2;
    public static final int UNREGISTERED = 3;
    public static final int REGISTERED = 4;
    public static final int REGISTER_ERROR = 5;

    public final String id;
    public final int status;
    public final String refreshToken;
    public final String authToken;
    public final long expiresInSecs;
    public final long tokenCreationEpochInSecs;

    public InstallationEntry(String id, int status, String refreshToken, String authToken, long expiresInSecs, long tokenCreationEpochInSecs) {
        this.id = id;
        this.status = status;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
    }

    public final InstallationEntry withUnregisteredId(String newId) {
        return new InstallationEntry(newId, UNREGISTERED, null, null, 0L, 0L);
    }
}
