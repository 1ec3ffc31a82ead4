/*
 * A playlist load that the server answered with an error status; responseCode is that status.
 */
package app.core;

import java.io.IOException;

public final class HttpResponseException extends IOException {
    public final int responseCode;

    public HttpResponseException(int responseCode) {
        super("Response code: " + responseCode);
        this.responseCode = responseCode;
    }
}
