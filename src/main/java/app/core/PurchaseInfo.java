/*
 * Unpacks a DataHolder pair into product details and a subscription id by casting each element.
 */
package app.core;

import com.android.billingclient.api.ProductDetails;

public final class PurchaseInfo {
  public final ProductDetails product;
  public final String subscriptionId;

  public PurchaseInfo(DataHolder data) {
    this.product = (ProductDetails) data.first;
    this.subscriptionId = (String) data.second;
  }

}
