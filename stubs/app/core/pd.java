/*
 * Stand-in for the store's billing client: there is no store service here, so it never connects.
 * o1l (ready) stays false and o0() (connected) answers false; a callback handed to ll waits for a
 * connection that does not come. Purchases therefore stay unpaid. It is the unpaid BillingClient
 * that the billing callbacks are handed.
 */
package app.core;

import android.content.Context;
import java.util.ArrayList;

public class pd extends BillingClient {
    public final Mutex2 pendingPurchases;
    public final BroadcastListener purchasesListener;
    public final od settings;
    public boolean o1l;
    public final ArrayList<Object> waiting = new ArrayList<>();

    public pd(Mutex2 pendingPurchases, Context context, BroadcastListener purchasesListener, od settings) {
        super(context);
        this.pendingPurchases = pendingPurchases;
        this.purchasesListener = purchasesListener;
        this.settings = settings;
    }

    public pd(Mutex2 pendingPurchases, Context context, od settings) {
        this(pendingPurchases, context, null, settings);
    }

    public final boolean o0() {
        return false;
    }

    public final void ll(Object onConnected) {
        synchronized (this.waiting) {
            this.waiting.add(onConnected);
        }
    }
}
