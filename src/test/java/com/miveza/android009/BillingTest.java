/*
 * Drives MainActivity's billing entry points against IabHelper, whose listeners run inside the
 * call itself, so results can be checked straight after. Each test starts a new activity, which
 * builds a new helper with no owned purchases, and clears the result fields because they are
 * static and outlive a test.
 */
package com.miveza.android009;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.miveza.android009.util.IabHelper;
import com.miveza.android009.util.IabResult;
import com.miveza.android009.util.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    @Before
    public void start() {
        Robolectric.buildActivity(MainActivity.class).setup();
        clearResult();
    }

    @After
    public void unpaid() {
        // paid is static, so a test that sets it would otherwise leave later tests buying
        // successfully.
        IabHelper.setPaid(false);
    }

    private static void clearResult() {
        MainActivity.purchaseResult = -1;
        MainActivity.purchaseSKU = null;
    }

    @Test
    public void buyingFailsUnpaidAndReportsTheSkuOncePaid() {
        MainActivity.unManagedBilling("coins100");
        // Unpaid, the flow fails with response 3, which the listener is expected to report as 2
        // with no SKU.
        assertEquals(2, MainActivity.purchaseResult);
        assertNull(MainActivity.purchaseSKU);
        assertNull(MainActivity.unManagedSKU);
        assertNotNull(MainActivity.m_Inventory);

        IabHelper.setPaid(true);
        MainActivity.unManagedBilling("coins100");
        assertEquals(0, MainActivity.purchaseResult);
        assertEquals("coins100", MainActivity.purchaseSKU);
        assertNull(MainActivity.unManagedSKU);
    }

    @Test
    public void restoreReportsOwnedPurchases() {
        // Message 9 is expected to start a restore, and idling the main looper runs it before the
        // check. With nothing owned, no purchase is reported and the result stays -1.
        MainActivity.mHandler.sendEmptyMessage(9);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, MainActivity.purchaseResult);

        IabHelper.setPaid(true);
        // Buying while paid adds stage2 to the helper's owned list; clearing the result afterwards
        // means only the restore can set it again.
        MainActivity.unManagedBilling("stage2");
        clearResult();
        MainActivity.mHandler.sendEmptyMessage(9);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, MainActivity.purchaseResult);
        assertEquals("stage2", MainActivity.purchaseSKU);
    }

    @Test
    public void failedInventoryQueriesReportFailure() {
        MainActivity.unManagedSKU = "coins100";
        // Response 6 is a failure, so both listeners must report it without reading the null
        // inventory.
        new InventoryListener().onQueryInventoryFinished(new IabResult(6, "Error"), null);
        assertEquals(2, MainActivity.purchaseResult);
        assertNull(MainActivity.unManagedSKU);

        clearResult();
        new RestoreListener().onQueryInventoryFinished(new IabResult(6, "Error"), null);
        assertEquals(2, MainActivity.purchaseResult);
    }

    @Test
    public void purchaseCountsOnlyWithItsPayloadAndListedCodesReportFailure() {
        PurchaseFinishedListener listener = new PurchaseFinishedListener(new InventoryListener());
        MainActivity.unManagedSKU = "coins100";
        // A success whose payload the listener rejects must not count as bought, yet it still
        // clears the pending SKU.
        listener.onIabPurchaseFinished(new IabResult(0, "Success"), new Purchase("coins100", "forged"));
        assertEquals(-1, MainActivity.purchaseResult);
        assertNull(MainActivity.unManagedSKU);

        for (int code : new int[] {-1005, 1, 3, 4, 5, 6, 7, 8}) {
            clearResult();
            listener.onIabPurchaseFinished(new IabResult(code, "Failed"), null);
            assertEquals("response " + code, 2, MainActivity.purchaseResult);
        }
        // These two codes are expected to leave the result untouched rather than report a failure.
        for (int code : new int[] {-1002, 2}) {
            clearResult();
            listener.onIabPurchaseFinished(new IabResult(code, "Failed"), null);
            assertEquals("response " + code, -1, MainActivity.purchaseResult);
        }
    }
}
