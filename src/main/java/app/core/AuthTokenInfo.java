/*
 * The auth token an installation request answers with: the token, when it expires (a timestamp)
 * and the response code, compared and hashed as a value.
 */
package app.core;

import java.util.Objects;

public final class AuthTokenInfo {
    public final String token;
    public final long tokenExpirationTimestamp;
    public final int responseCode;

    public AuthTokenInfo(String token, long tokenExpirationTimestamp, int responseCode) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.responseCode = responseCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AuthTokenInfo)) {
            return false;
        }
        AuthTokenInfo other = (AuthTokenInfo) obj;
        return Objects.equals(token, other.token)
                && tokenExpirationTimestamp == other.tokenExpirationTimestamp
                && responseCode == other.responseCode;
    }

    @Override
    public int hashCode() {
        return Objects.hash(token, tokenExpirationTimestamp, responseCode);
    }

    @Override
    public String toString() {
        return "AuthTokenInfo{token=" + token + ", tokenExpirationTimestamp=" + tokenExpirationTimestamp
                + ", responseCode=" + responseCode + "}";
    }
}
