/*
 * One pricing phase of a subscription offer: its price in micros (l), the formatted price (I) and
 * the billing period in ISO 8601 (ll).
 */
package app.core;

public final class He0 {
    public final long l;
    public final String I;
    public final String ll;

    public He0(long priceMicros, String formattedPrice, String billingPeriod) {
        this.l = priceMicros;
        this.I = formattedPrice;
        this.ll = billingPeriod;
    }
}
