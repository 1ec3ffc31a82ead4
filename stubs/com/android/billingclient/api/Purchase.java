/*
 * Stand-in for Play Billing's Purchase (the served library's Purchase lacks the members the
 * project's copy of the billing client uses). A purchase as the store reports it: its JSON in ll
 * and its state from l(), 1 purchased and 2 pending, 0 otherwise. The billing stand-ins sell
 * nothing, so no purchase reaches the app from them.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final JSONObject ll;

    public Purchase(String json) throws JSONException {
        this.ll = new JSONObject(json);
    }

    /** 1 purchased, 2 pending, 0 for any other store state. */
    public int l() {
        switch (ll.optInt("purchaseState", 1)) {
            case 0:
                return 1;
            case 4:
                return 2;
            default:
                return 0;
        }
    }
}
