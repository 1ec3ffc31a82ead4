/*
 * Settings for a billing client as BillingHelper builds it: the context, the purchase updates
 * listener (ll), the pending-purchase settings (l) and whether pending purchases are enabled (lI).
 * l() tells whether the alternative client is wanted; this build has none, so it is never.
 */
package app.core;

import android.content.Context;

public final class od {
    public final Context context;
    public BroadcastListener ll;
    public Mutex2 l;
    public boolean lI;

    public od(Context context) {
        this.context = context;
    }

    public final boolean l() {
        return false;
    }
}
