/*
 * Holds the result of an installation request: uri, fid, refresh token, auth token and an int
 * response code, compared and hashed as a value. A responseCode of 0 acts as unset: it equals only
 * another 0 and adds nothing to the hash. Non-zero codes are compared and hashed through
 * plain int comparison and Integer.hashCode. toString names code 1 as OK and 2 as BAD_CONFIG and
 * prints anything else as null.
 */
package app.core;

public final class InstallationResponse {

    public final String uri;

    public final String fid;

    public final String refreshToken;

    public final AuthTokenInfo authToken;

    public final int responseCode;

    public InstallationResponse(String uri, String fid, String refreshToken, AuthTokenInfo authToken, int responseCode) {
        this.uri = uri;
        this.fid = fid;
        this.refreshToken = refreshToken;
        this.authToken = authToken;
        this.responseCode = responseCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof InstallationResponse)) {
            return false;
        }
        InstallationResponse other = (InstallationResponse) obj;
        String uri = this.uri;
        // Fields are compared in order with null matching only null; the first mismatch falls
        // through to false.
        if (uri == null ? other.uri == null : uri.equals(other.uri)) {
            String fid = this.fid;
            if (fid == null ? other.fid == null : fid.equals(other.fid)) {
                String refreshToken = this.refreshToken;
                if (refreshToken == null ? other.refreshToken == null : refreshToken.equals(other.refreshToken)) {
                    AuthTokenInfo token = this.authToken;
                    if (token == null ? other.authToken == null : token.equals(other.authToken)) {
                        int code = this.responseCode;
                        int otherCode = other.responseCode;
                        return code == 0 ? otherCode == 0 : code == otherCode;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String uri = this.uri;
        // Uses the same multiply-by-1000003-and-XOR scheme over uri, fid, refreshToken and
        // authToken; the code's hash is XORed in last without a multiply.
        int hashCode = ((((((((uri == null ? 0 : uri.hashCode()) ^ 1000003) * 1000003) ^ (this.fid == null ? 0 : this.fid.hashCode())) * 1000003) ^ (this.refreshToken == null ? 0 : this.refreshToken.hashCode())) * 1000003) ^ (this.authToken == null ? 0 : this.authToken.hashCode())) * 1000003;
        int code = this.responseCode;
        return hashCode ^ (code != 0 ? Integer.hashCode(code) : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("InstallationResponse{uri=");
        sb.append(this.uri);
        sb.append(", fid=");
        sb.append(this.fid);
        sb.append(", refreshToken=");
        sb.append(this.refreshToken);
        sb.append(", authToken=");
        sb.append(this.authToken);
        sb.append(", responseCode=");
        int code = this.responseCode;
        // Example: code 2 prints BAD_CONFIG, while 0 and 3 both print null.
        sb.append(code != 1 ? code != 2 ? "null" : "BAD_CONFIG" : "OK");
        sb.append("}");
        return sb.toString();
    }
}
