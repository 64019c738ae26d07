// Stand-in for the Play Billing product details (billing services are not rebuilt here), read from
// the store's JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final JSONObject json;
    final String type;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        json = new JSONObject(jsonSkuDetails);
        type = json.getString("type");
    }

    /** The SKU. */
    public String i() {
        return json.optString("productId");
    }

    /** The formatted price. */
    public String f() {
        return json.optString("price");
    }

    /** The subscription period, in ISO 8601 (P1W). */
    public String j() {
        return json.optString("subscriptionPeriod");
    }

    /** The free-trial period, in ISO 8601 (P3D). */
    public String a() {
        return json.optString("freeTrialPeriod");
    }
}
