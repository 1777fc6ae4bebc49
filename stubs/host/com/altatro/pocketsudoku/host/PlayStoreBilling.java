/*
 * Stand-in for the Play Store's billing service, bound by MainActivity: it owns nothing and takes
 * no payment. A buy request answers with an intent for the store's purchase screen, which nothing
 * here completes; only a test's own call to completePurchase plays the paying player.
 */
package com.altatro.pocketsudoku.host;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlayStoreBilling extends IInAppBillingService.Stub {
    public final ArrayList<String> owned = new ArrayList<>();
    private final Context context;

    public PlayStoreBilling(Context context) {
        this.context = context;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Intent purchase = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending")
                .putExtra("sku", sku).putExtra("developerPayload", developerPayload);
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, purchase, PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 0);
        // Only the SKU list is returned; the Play Store also sends the purchase data and signature
        // lists.
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(owned));
        return bundle;
    }

    /** The player pays on the store's purchase screen: the SKU is owned and the result data returned. */
    public Intent completePurchase(Intent purchase) throws JSONException {
        String sku = purchase.getStringExtra("sku");
        owned.add(sku);
        JSONObject data = new JSONObject().put("orderId", "order-" + owned.size()).put("productId", sku)
                .put("developerPayload", purchase.getStringExtra("developerPayload"))
                .put("purchaseToken", "token-" + sku);
        return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", data.toString());
    }
}
