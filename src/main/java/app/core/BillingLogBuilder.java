/*
 * Builder of a BillingLog entry; setBase sets the base event that the entry carries.
 */
package app.core;

public final class BillingLogBuilder extends MessageBuilder {
    public BillingLogBuilder(BillingLog defaultInstance) {
        super(defaultInstance);
    }

    public final void setBase(BillingEvent base) {
        ensureMutable();
        BillingLog.setBase((BillingLog) this.message, base);
    }
}
