/*
 * The purchase under way: the product whose purchase flow was launched last, or null when none
 * is pending (a flow that fails to launch clears it).
 */
package app.core;

public final class BillingSession {
    public static volatile ProductDetail pendingProduct;

    private BillingSession() {
    }
}
