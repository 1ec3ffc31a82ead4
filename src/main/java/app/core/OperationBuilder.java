/*
 * Builder of BillingEvent: changes go through BillingEvent's static setters on `message`.
 */
package app.core;

public final class OperationBuilder extends MessageBuilder {
    public OperationBuilder(BillingEvent defaultInstance) {
        super(defaultInstance);
    }
}
