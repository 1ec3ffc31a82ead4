/*
 * The purchases query of one product type that a billing client runs under a time limit (kind 1).
 * The billing service is not part of this build: the client is a stand-in that holds no
 * purchases, so the query hands the listener the client's state and no purchases, as for a user
 * who has bought nothing.
 */
package app.core;

import java.util.Collections;
import java.util.concurrent.Callable;

public final class BillingQuery implements Callable {
    public final Object client;
    public final Object listener;
    public final Object productType;
    public final int kind;

    public BillingQuery(Object client, Object listener, Object productType, int kind) {
        this.client = client;
        this.listener = listener;
        this.productType = productType;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 1:
            default: {
                BillingClient billingClient = (BillingClient) this.client;
                ((BatchListener) this.listener).onResults(billingClient.checkReady(), Collections.emptyList());
                return null;
            }
        }
    }
}
