/*
 * The purchase is already tied to another account.
 */
package app.core;

public final class PurchaseInUse extends VerifyResult {
    public static final PurchaseInUse instance = new PurchaseInUse();

    private PurchaseInUse() {
    }
}
