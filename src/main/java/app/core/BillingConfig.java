/*
 * A product details query as the billing client takes it: the parameters with its product list.
 */
package app.core;

public final class BillingConfig {
    public final ViewWrapper params;

    public BillingConfig(ViewWrapper params) {
        this.params = params;
    }
}
