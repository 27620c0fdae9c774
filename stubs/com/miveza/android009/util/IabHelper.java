/*
 * Stand-in for the store's in-app billing helper: the store's billing service can't be had here.
 * It answers unpaid: the inventory is empty and every purchase flow fails with response 3 (billing unavailable).
 * Only a test's own call to setPaid(true) makes a purchase flow succeed; the purchase is then owned by this
 * helper from then on.
 */
package com.miveza.android009.util;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class IabHelper {
    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    private static boolean paid = false;
    private final List<Purchase> owned = new ArrayList<Purchase>();

    public IabHelper(Context ctx) {
    }

    /** For tests alone: whether purchase flows succeed. */
    public static void setPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."),
                new Inventory(new ArrayList<Purchase>(owned)));
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener, String extraData) {
        if (!paid) {
            listener.onIabPurchaseFinished(new IabResult(3, "Billing unavailable"), null);
            return;
        }
        Purchase purchase = new Purchase(sku, extraData);
        owned.add(purchase);
        listener.onIabPurchaseFinished(new IabResult(0, "Success"), purchase);
    }
}
