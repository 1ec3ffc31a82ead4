/*
 * A refused or failed mission claim: the server's error code (such as "not_found" or
 * "account_required", null when there is none) and a message that may be null.
 */
package app.core;

public final class FailureResult2 extends ClaimResult {
    public final String code;
    public final String message;

    public FailureResult2(String code, String message) {
        this.code = code;
        this.message = message;
    }
}
