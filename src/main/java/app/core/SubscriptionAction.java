/*
 * Performs one subscription action for an AccountBillingPanel and a PlanOffer. Mode 0 initializes
 * the billing client with a task that carries the plan and a purchase-result callback. Any other
 * mode opens the store's subscription page for the plan.
 */
package app.core;

import android.net.Uri;

import java.util.concurrent.ExecutorService;

import tss.t.tslauncher.ui.main.MainActivity;

public final class SubscriptionAction implements Task3 {
    public final int mode;    
    public final PlanOffer product;
    public final AccountBillingPanel presenter;

    public SubscriptionAction(AccountBillingPanel p, PlanOffer pr, int mode) {
        this.mode = mode;
        presenter = p;
        product = pr;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
        case 0: {
            ExecutorService executor = BillingHelper.executor;
            MainActivity activity = presenter.activity;
            // Binds the presenter's onPurchaseResult(String) as the callback that the billing task
            // reports to.
            ActionCallback callback = new ActionCallback(1, presenter, AccountBillingPanel.class, "onPurchaseResult", "onPurchaseResult(Ljava/lang/String;)V", 0, 0, 6);
            BillingHelper.initClient(activity, new SwitchTask(callback, activity, product, 5));
            return Unit.instance;
        }
        default: {
            // Both values are percent-encoded so characters in the product id or package name
            // can't break the query string.
            String encoded = Uri.encode(product.playProductId);
            String pkg = Uri.encode(presenter.context.getPackageName());
            String url = "https://play.google.com/store/account/subscriptions?sku=" + encoded + "&package=" + pkg;
            presenter.openUrl(url);
            return Unit.instance;
        }
        }
    }
}
