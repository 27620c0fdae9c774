/*
 * Stand-in for the store's in-app billing purchase (see IabHelper): the item bought and its developer payload.
 */
package com.miveza.android009.util;

public class Purchase {
    private final String sku;
    private final String developerPayload;

    public Purchase(String sku, String developerPayload) {
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }
}
