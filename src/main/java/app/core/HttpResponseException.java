/*
 * A load that the server answered with an HTTP status outside 2xx: the status code and its
 * message.
 */
package app.core;

import java.io.IOException;

public final class HttpResponseException extends IOException {
    public final int responseCode;

    public HttpResponseException(int responseCode, String responseMessage) {
        super("Response code: " + responseCode + (responseMessage != null ? " " + responseMessage : ""));
        this.responseCode = responseCode;
    }
}
