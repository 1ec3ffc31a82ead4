/*
 * One product of a purchase flow: the details of the product to buy.
 */
package app.core;

public final class ProductParams {
    public final ProductDetail product;

    public ProductParams(ProductDetail product) {
        this.product = product;
    }
}
