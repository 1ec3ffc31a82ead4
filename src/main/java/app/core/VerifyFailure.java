/*
 * A purchase check that failed, with the reason to log.
 */
package app.core;

public final class VerifyFailure extends VerifyResult {
    public final String message;

    public VerifyFailure(String message) {
        this.message = message;
    }
}
