/*
 * Enumerates billing broadcast actions, each with a fixed integer code; toString yields that code
 * as decimal text, e.g. "2".
 */
package app.core;

public enum BillingActionType {
    BROADCAST_ACTION_UNSPECIFIED(0),
    PURCHASES_UPDATED_ACTION(1),
    LOCAL_PURCHASES_UPDATED_ACTION(2),
    ALTERNATIVE_BILLING_ACTION(3);

    public final int value;

    private BillingActionType(int number) {
        this.value = number;
    }

    @Override
    public String toString() {
        return Integer.toString(this.value);
    }
}
