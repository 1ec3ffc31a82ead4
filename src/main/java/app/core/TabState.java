/*
 * Built one of two ways. TabState() is the studio screen's state shared by its rails: the selected
 * tab ("overview" until a tab is picked) and the key of the shown preview. TabState(0) builds one
 * product of a billing product-details query from productId and productType.
 */
package app.core;

import com.android.billingclient.api.QueryProductDetailsParams;

public final class TabState {
    public String selected = "overview";
    public String previewKey;
    public String productId;
    public String productType;

    public TabState() {}

    public TabState(int kind) {}

    public QueryProductDetailsParams.Product build() {
        return QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build();
    }
}
