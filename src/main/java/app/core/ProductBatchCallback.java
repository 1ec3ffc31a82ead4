/*
 * Takes the purchases of one product type when purchases are restored (kind 9): each purchase
 * found is counted in results and handed to BillingHelper.handlePurchase with the caller's
 * callback, and then the shared ProductQueryCallback is told that this query is over.
 */
package app.core;

import com.android.billingclient.api.Purchase;

import java.util.List;

public final class ProductBatchCallback implements BatchListener {
    public final Object queryCallback;
    public final Object results;
    public final Object callback;
    public final int kind;

    public ProductBatchCallback(Object queryCallback, Object results, Object callback, int kind) {
        this.queryCallback = queryCallback;
        this.results = results;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onResults(BillingOutcome result, List list) {
        // A failed query counts no purchases.
        if (result.responseCode == 0 && list != null) {
            IntBox2 found = (IntBox2) this.results;
            for (Object purchase : list) {
                synchronized (found) {
                    found.value++;
                }
                BillingHelper.handlePurchase((Purchase) purchase, (Mapper) this.callback);
            }
        }
        ((ProductQueryCallback) this.queryCallback).invoke(result);
    }
}
