/*
 * Registers three billing broadcast action strings, each paired with a BillingActionType, with
 * BroadcastRegistry as soon as the interface's static fields are initialized.
 */
package app.core;

public interface BillingActions {
    int billingApiVersion = createBillingApiVersion();

    static int createBillingApiVersion() {
        return 0;
    }

    /**
     * Interface fields are implicitly static and final, so registration runs once, when the
     * interface is initialized; the field only records that it ran.
     */
    boolean actionsRegistered = registerActions();

    static boolean registerActions() {
        // Entries alternate between an action string and a BillingActionType constant.
        Object[] actions = {
                "com.android.vending.billing.PURCHASES_UPDATED",
                BillingActionType.PURCHASES_UPDATED_ACTION,
                "com.android.vending.billing.LOCAL_BROADCAST_PURCHASES_UPDATED",
                BillingActionType.LOCAL_PURCHASES_UPDATED_ACTION,
                "com.android.vending.billing.ALTERNATIVE_BILLING",
                BillingActionType.ALTERNATIVE_BILLING_ACTION
        };
        BroadcastRegistry.register(3, actions, null);
        return true;
    }

}
