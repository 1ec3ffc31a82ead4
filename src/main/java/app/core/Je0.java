/*
 * One product of the store as a product details query returns it: its product id (ll) and, for a
 * subscription, its offers (O, null for a one-time product), and for a one-time product its offer.
 */
package app.core;

import java.util.List;

public final class Je0 {
    public final String ll;
    public final List O;
    public OfferDetails oneTimeOffer;

    public Je0(String productId, List offers) {
        this.ll = productId;
        this.O = offers;
    }

    /** The one-time product's offer; null for a subscription. */
    public OfferDetails l() {
        return this.oneTimeOffer;
    }
}
