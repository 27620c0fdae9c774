/*
 * Stand-in for the store's in-app billing inventory (see IabHelper): the purchases owned.
 */
package com.miveza.android009.util;

import java.util.List;

public class Inventory {
    private final List<Purchase> purchases;

    Inventory(List<Purchase> purchases) {
        this.purchases = purchases;
    }

    public List<Purchase> getAllPurchases() {
        return purchases;
    }
}
