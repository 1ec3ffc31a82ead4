/*
 * A failed generation request with the server's message, its error code or the HTTP status;
 * null when there is none.
 */
package app.core;

public final class ApiError implements ApiResult {
    public final String reason;

    public ApiError(String reason) {
        this.reason = reason;
    }
}
