/*
 * Answers the product details query made before a purchase: with the product found, the purchase
 * flow is launched for it on the activity's main thread (SwitchRunnable kind 3); otherwise the
 * callback gets the billing failure text with the store's message, or its response code when the
 * message is blank.
 */
package app.core;

import java.util.Iterator;

import tss.t.tslauncher.tv.R;

public final class ProductCallback implements ResponseReceiver {
    public final Mapper callback;
    public final BaseActivity activity;
    public final String productType;
    public final PlanOffer plan;
    public final BillingClient billingClient;

    public ProductCallback(Mapper callback, BaseActivity activity, String productType, PlanOffer plan, BillingClient billingClient) {
        this.callback = callback;
        this.activity = activity;
        this.productType = productType;
        this.plan = plan;
        this.billingClient = billingClient;
    }

    @Override
    public void processResponse(ud billingResult, DetailsCallback details) {
        Object product = null;
        if (billingResult.l == 0 && details != null && details.products != null) {
            Iterator iterator = details.products.iterator();
            if (iterator.hasNext()) {
                product = iterator.next();
            }
        }
        if (product != null) {
            activity.runOnUiThread(new SwitchRunnable(billingClient, activity, product, callback, 3));
            return;
        }
        String message = billingResult.ll;
        String reason = message == null || StringUtils.isBlank(message) ? String.valueOf(billingResult.l) : message;
        BillingHelper.postMessage(activity.getString(R.string.billing_failed, reason), callback);
    }
}
