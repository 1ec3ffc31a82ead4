/*
 * One product's details as the billing service returns them: the JSON the service sent.
 */
package app.core;

import org.json.JSONObject;

public final class ProductDetail {
    public final JSONObject json;

    public ProductDetail(JSONObject json) {
        this.json = json;
    }
}
