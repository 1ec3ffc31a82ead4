/*
 * Hears the purchases the billing client reports: kind 13 the purchase updates of the shared
 * client, kind 14 the answer to a purchases query. On an OK result each purchase is handled by
 * BillingHelper.handlePurchase with the helper's listener; a failed result or no purchases does
 * nothing.
 */
package app.core;

import com.android.billingclient.api.Purchase;
import java.util.List;

public final class BroadcastListener implements BatchListener {
    public final int kind;

    public BroadcastListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResults(BillingOutcome result, List list) {
        if (result.responseCode != 0 || list == null) {
            return;
        }
        for (Object purchase : list) {
            BillingHelper.handlePurchase((Purchase) purchase, BillingHelper.listener);
        }
    }
}
