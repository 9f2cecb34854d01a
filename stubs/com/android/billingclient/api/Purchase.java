/* Stand-in for the Play Billing Library's Purchase: one purchase the store reported, read from its
 * JSON. Only the members the app and the BillingClient stand-in call. */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;


public class Purchase {

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
    }

    private final JSONObject json;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    /** The purchase's JSON state 0 is purchased. */
    public int getPurchaseState() {
        return json.optInt("purchaseState") == 0 ? PurchaseState.PURCHASED : PurchaseState.UNSPECIFIED_STATE;
    }
}
