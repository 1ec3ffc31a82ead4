/*
 * Told of purchase updates by the billing client's broadcast manager: the billing result and the
 * purchases it concerns (null when there are none).
 */
package app.core;

import java.util.List;

public interface PurchaseListener {
    void onUpdate(BillingOutcome result, List purchases);
}
