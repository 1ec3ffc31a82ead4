/*
 * The callback on a billing client's licence-tester override future (TaskRunnable opcode 0):
 * target is the BillingClient, onResult takes the override result when the future gives a code
 * above 0, and onSuccess runs the client's normal flow. A failed future logs the failure and runs
 * the normal flow too, so no override is applied.
 */
package app.core;

public final class BillingOverrideCallback {
    public final Object target;
    public final Object onResult;
    public final Object onSuccess;

    public BillingOverrideCallback(Object target, Object onResult, Object onSuccess) {
        this.target = target;
        this.onResult = onResult;
        this.onSuccess = onSuccess;
    }

    public void onFailure(Throwable failure) {
        BillingLogger.warn("BillingClient", "Billing override value could not be read: " + failure);
        ((SuccessCallback) this.onSuccess).run();
    }
}
