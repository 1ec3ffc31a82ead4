/*
 * One offer of a subscription product in the store: the base plan it belongs to, its own id, the
 * token a purchase of it needs (null where the store gives none) and its pricing phases in order,
 * free trial phases first.
 */
package app.core;

import java.util.ArrayList;

public final class SubscriptionOffer {
    public final String basePlanId;
    public final String offerId;
    public final String offerToken;
    public final ArrayList phases;

    public SubscriptionOffer(String basePlanId, String offerId, String offerToken, ArrayList phases) {
        this.basePlanId = basePlanId;
        this.offerId = offerId;
        this.offerToken = offerToken;
        this.phases = phases;
    }
}
