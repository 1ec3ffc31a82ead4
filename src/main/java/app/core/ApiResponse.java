/*
 * The result of one API request: the HTTP status and the JSON body. A 2xx status is a success;
 * errors come as {"error": {"code", "message", "details": {"reason"}}} in the body.
 */
package app.core;

import org.json.JSONObject;

public final class ApiResponse {
    public final int status;
    public final int statusCode;
    public final int code;
    public final JSONObject body;
    public final JSONObject json;

    public ApiResponse(int status, JSONObject body) {
        this.status = status;
        this.statusCode = status;
        this.code = status;
        this.body = body;
        this.json = body;
    }

    public boolean isSuccessful() {
        return this.status >= 200 && this.status < 300;
    }

    public JSONObject error() {
        return this.body != null ? this.body.optJSONObject("error") : null;
    }

    /** The error's code, or null when the body holds none. */
    public String errorCode() {
        JSONObject error = error();
        String code = error != null ? error.optString("code", "") : "";
        return code.length() == 0 ? null : code;
    }

    /** The error's message, or null when the body holds none. */
    public String errorMessage() {
        JSONObject error = error();
        String message = error != null ? error.optString("message", "") : "";
        return message.length() == 0 ? null : message;
    }

    public String getErrorMessage() {
        return errorMessage();
    }

    public String message() {
        return errorMessage();
    }

    /** The error's details.reason, or null when the body holds none. */
    public String reason() {
        JSONObject error = error();
        JSONObject details = error != null ? error.optJSONObject("details") : null;
        String reason = details != null ? details.optString("reason", "") : "";
        return reason.length() == 0 ? null : reason;
    }

    public String getErrorDetail() {
        return reason();
    }
}
