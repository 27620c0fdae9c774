/*
 * Receives the result of an inventory query and, if it succeeded, starts the purchase flow for
 * MainActivity.unManagedSKU, passing completion on to a PurchaseFinishedListener.
 */
package com.miveza.android009;

import com.miveza.android009.util.IabHelper;
import com.miveza.android009.util.IabResult;
import com.miveza.android009.util.Inventory;

class InventoryListener implements
        IabHelper.QueryInventoryFinishedListener {
    @Override
    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        MainActivity.DBGPRINTF("billing", "unManagedBilling onQueryInventoryFinished.");
        // A failed query or missing inventory reports code 2 to purchaseFinished and clears the
        // pending SKU.
        if (result.isFailure() || inventory == null) {
            MainActivity.DBGPRINTF("billing", "unManagedBilling onQueryInventoryFinished. 失敗 or m_Inventory:" + inventory);
            MainActivity.purchaseFinished(2, null);
            MainActivity.unManagedSKU = null;
        } else {
            MainActivity.m_Inventory = inventory;

            try {
                MainActivity.DBGPRINTF("billing", "unManagedBilling mBillingHelper.launchPurchaseFlow()");
                // The developer payload given here is the string PurchaseFinishedListener checks
                // the purchase against; any exception thrown here is handled like a failed query.
                MainActivity.mBillingHelper.launchPurchaseFlow(MainActivity.myClass, MainActivity.unManagedSKU,
                    10001, new PurchaseFinishedListener(this), "BrWdfGER1230f/EFZdawsd");
            } catch (Exception e) {
                MainActivity.DBGPRINTF("billing", "Purchase request fault. " + e.getMessage());
                MainActivity.purchaseFinished(2, null);
                MainActivity.unManagedSKU = null;
            }
        }
    }
}
