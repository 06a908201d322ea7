/*
 * Pairs a quantity with a sku map from string keys to string values; ShoseColors keeps a list of
 * these. Unset, they read as 0 and null.
 */
package com.dranoto.vahoo.data.model;

import java.util.HashMap;

public class SkuEntity {
    private int quantity;
    private HashMap<String,String> sku;

    public int getQuantity() {
        return quantity;
    }

    public HashMap<String, String> getSku() {
        return sku;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSku(HashMap<String, String> sku) {
        this.sku = sku;
    }
}
