/*
 * What a purchase flow is launched with: the products to buy, whether the product is a package
 * (its JSON names a packageName), the subscription update parameters and the extra parameters.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseFlowParams {
    public boolean packageBased;
    public UpdateParams updateParams;
    public ArrayList extras;
    public List products;
}
