/*
 * A plan's price as the store shows it, with the free trial period in front of it when the plan
 * has one.
 */
package app.core;

public final class PriceInfo {
    public final String price;
    public final BillingPeriod period;

    public PriceInfo(String price, BillingPeriod period) {
        this.price = price;
        this.period = period;
    }
}
