/*
 * Stand-in for the billing client's state that the override request reads: the BillingClient with
 * the app's context, and the bound override service, null while none is bound. No billing service
 * is rebuilt here; reported events are only logged.
 */
package app.core;

import android.content.Context;
import android.util.Log;

public final class BillingClientImpl extends BillingClient {
    public CallbackHandler billingService;

    public BillingClientImpl(Context context) {
        super(context);
    }

    public void reportEvent(int reason, int operation, int responseCode) {
        Log.w("BillingClient", "event " + reason + " for operation " + operation + ", response " + responseCode);
    }
}
