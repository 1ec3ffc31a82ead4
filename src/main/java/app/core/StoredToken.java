/*
 * An App Check token as kept between runs: the token, when it was received and how long it stays
 * valid, both in milliseconds. It is read back from the stored JSON, or from a raw token whose
 * claims give the issue and expiry times in seconds.
 */
package app.core;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public final class StoredToken {
    public final String token;
    public final long receivedAt;
    public final long expiresIn;

    public StoredToken(String token, long receivedAt, long expiresIn) {
        this.token = token;
        this.receivedAt = receivedAt;
        this.expiresIn = expiresIn;
    }

    /** Reads the JSON that storing a token writes; null when it is not such JSON. */
    public static StoredToken fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            return new StoredToken(object.getString("token"), object.getLong("receivedAt"), object.getLong("expiresIn"));
        } catch (JSONException e) {
            return null;
        }
    }

    /** Reads the issue (iat) and expiry (exp) claims of a raw token; null when it has none. */
    public static StoredToken fromRawToken(String rawToken) {
        String[] parts = rawToken.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        try {
            JSONObject claims = new JSONObject(new String(
                    Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), StandardCharsets.UTF_8));
            long issuedAt = claims.getLong("iat");
            long expiresAt = claims.getLong("exp");
            return new StoredToken(rawToken, issuedAt * 1000L, (expiresAt - issuedAt) * 1000L);
        } catch (JSONException | IllegalArgumentException e) {
            return null;
        }
    }
}
