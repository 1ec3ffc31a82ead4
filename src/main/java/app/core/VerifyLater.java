/*
 * The server needs attestation first, so the purchase is checked again later.
 */
package app.core;

public final class VerifyLater extends VerifyResult {
    public static final VerifyLater instance = new VerifyLater();

    private VerifyLater() {
    }
}
