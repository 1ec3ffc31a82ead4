/*
 * Counts down the product queries of a purchase restore (kind 8): remaining starts at the number
 * of queries and each finished query calls invoke with its result. When the last one is over and
 * no purchase was found, the caller's callback is told why when that query failed; when purchases
 * were found, BillingHelper.handlePurchase has already told it.
 */
package app.core;

import android.content.Context;

import tss.t.tslauncher.tv.R;

public final class ProductQueryCallback implements Mapper {
    public final Object remaining;
    public final Object results;
    public final Object callback;
    public final Object context;
    public final int kind;

    public ProductQueryCallback(Object remaining, Object results, Object callback, Object context, int kind) {
        this.remaining = remaining;
        this.results = results;
        this.callback = callback;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        BillingOutcome result = (BillingOutcome) arg;
        IntBox2 left = (IntBox2) this.remaining;
        boolean last;
        synchronized (left) {
            left.value--;
            last = left.value == 0;
        }
        Mapper mapper = (Mapper) this.callback;
        if (last && ((IntBox2) this.results).value == 0 && mapper != null && result.responseCode != 0) {
            Context appContext = (Context) this.context;
            String reason = result.debugMessage != null && !result.debugMessage.isEmpty()
                    ? result.debugMessage : BillingHelper.getUnavailableMessage(appContext);
            BillingHelper.postMessage(appContext.getString(R.string.billing_failed, reason), mapper);
        }
        return Unit.instance;
    }
}
