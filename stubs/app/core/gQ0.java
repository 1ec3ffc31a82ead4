/*
 * The alternative billing client that od.l() may ask for; a stand-in like pd, it never connects.
 */
package app.core;

import android.content.Context;

public final class gQ0 extends pd {
    public gQ0(Mutex2 pendingPurchases, Context context, BroadcastListener purchasesListener, od settings) {
        super(pendingPurchases, context, purchasesListener, settings);
    }

    public gQ0(Mutex2 pendingPurchases, Context context, od settings) {
        super(pendingPurchases, context, settings);
    }
}
