/*
 * A completed sign-in, one of the results of polling for a device sign-in: the access token the
 * server issued and the account it belongs to.
 */
package app.core;

public final class AccountInfo implements MarkerInterface3 {
    public final String accessToken;
    public final AccountProfile2 profile;

    public AccountInfo(String accessToken, AccountProfile2 profile) {
        this.accessToken = accessToken;
        this.profile = profile;
    }
}
