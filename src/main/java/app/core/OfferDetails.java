/*
 * The offer of a one-time product as the store's product details give it: its price, formatted
 * for display (for example "$4.99"), the price in micros and the currency code.
 */
package app.core;

public final class OfferDetails {
    public final String price;
    public final long priceMicros;
    public final String currencyCode;

    public OfferDetails(String price, long priceMicros, String currencyCode) {
        this.price = price;
        this.priceMicros = priceMicros;
        this.currencyCode = currencyCode;
    }
}
