/*
 * Turns the inventory query that restoreBilling starts into calls to
 * MainActivity.purchaseFinished, one for each owned purchase, or a single failure call with no
 * SKU.
 */
package com.miveza.android009;

import com.miveza.android009.util.IabHelper;
import com.miveza.android009.util.IabResult;
import com.miveza.android009.util.Inventory;
import com.miveza.android009.util.Purchase;

/**
 * Reports each owned purchase to MainActivity as bought; a failed inventory query reports 2.
 */
class RestoreListener implements
        IabHelper.QueryInventoryFinishedListener {
    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        MainActivity.DBGPRINTF("billing", "restoreBilling onQueryInventoryFinished: " + result);
        if (result.isFailure()) {
            MainActivity.purchaseFinished(2, null);
            return;
        }
        // An empty inventory makes no call, so purchaseResult keeps its earlier value, for example
        // -1.
        for (Purchase purchase : inventory.getAllPurchases()) {
            MainActivity.purchaseFinished(0, purchase.getSku());
        }
    }
}
