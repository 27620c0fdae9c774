/*
 * Receives the purchase flow's result, reports success or failure to
 * MainActivity.purchaseFinished, and then clears the pending SKU.
 */
package com.miveza.android009;

import com.miveza.android009.util.IabHelper;
import com.miveza.android009.util.IabResult;
import com.miveza.android009.util.Purchase;

class PurchaseFinishedListener implements
        IabHelper.OnIabPurchaseFinishedListener {
    final InventoryListener inventoryListener;

    PurchaseFinishedListener (InventoryListener inventoryListen) {
        inventoryListener = inventoryListen;
    }

    @Override
    public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
        MainActivity.DBGPRINTF("billing", "unManagedBilling　onIabPurchaseFinished: " + result + ", purchase: " + purchase);
        // A purchase counts only if it succeeded and its developer payload equals the string
        // InventoryListener sent; otherwise it is treated as failed.
        if (result.isFailure() || purchase.getDeveloperPayload().compareTo("BrWdfGER1230f/EFZdawsd") != 0) {
            // アイテムの購入に失敗しました。
            MainActivity.DBGPRINTF("billing", "unManagedBilling　onIabPurchaseFinished　error: " + result.getResponse());
            // Only the listed response codes report failure code 2; any other code reports
            // nothing.
            switch (result.getResponse()) {
            case -1005:
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                MainActivity.purchaseFinished(2, null);
                break;
            default:
                break;
            }
        } else {
            MainActivity.DBGPRINTF("billing", "Purchase successful.");
            // Success reports code 0 with the purchased SKU.
            MainActivity.purchaseFinished(0, purchase.getSku());
        }
        MainActivity.unManagedSKU = null;
    }
}
