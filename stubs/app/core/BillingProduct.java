/*
 * Stand-in for the telemetry destination the billing library's transport is asked for (see
 * BillingInit). Only the default destination is used.
 */
package app.core;

public final class BillingProduct {
    public static final BillingProduct DEFAULT = new BillingProduct();

    private BillingProduct() {
    }
}
