// Stand-in for Google Play Billing: SKU details read from JSON. The store here lists no SKUs, so
// none is ever handed out.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String originalJson;
    private final JSONObject json;

    public SkuDetails(String originalJson) throws JSONException {
        this.originalJson = originalJson;
        this.json = new JSONObject(originalJson);
    }

    public String getSku() {
        return json.optString("productId");
    }

    /** Price text, under the name the caller uses. */
    public String a() {
        return json.optString("price");
    }

    /** Price text, under the name the caller uses. */
    public String b() {
        return json.optString("price");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + originalJson;
    }
}
