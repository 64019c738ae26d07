// Stand-in for a Play Billing purchase (billing services are not rebuilt here), read from the
// store's JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;

public class Purchase {
    private final JSONObject json;

    public interface PurchaseState {
        int PURCHASED = 1;
        int PENDING = 2;
    }

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        json = new JSONObject(jsonPurchaseInfo);
    }

    /** The purchase state (PurchaseState). */
    public int b() {
        return json.optInt("purchaseState");
    }

    /** The purchase token. */
    public String c() {
        return json.optString("purchaseToken");
    }

    /** The purchased SKUs. */
    public ArrayList<String> e() {
        return new ArrayList<>(Collections.singletonList(json.optString("productId")));
    }

    /** Whether the purchase is acknowledged. */
    public boolean f() {
        return json.optBoolean("acknowledged");
    }
}
