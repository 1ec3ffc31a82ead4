/*
 * Receives the store's answer to a product details query: the result and the products found.
 */
package app.core;

public interface ResponseReceiver {
    void processResponse(ud billingResult, DetailsCallback details);
}
