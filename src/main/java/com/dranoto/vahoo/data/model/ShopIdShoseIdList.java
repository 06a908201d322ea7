/*
 * Ties a store id to a list of shoe ids. The list starts empty, so getShoeIds returns a non-null
 * list until setShoeIds replaces it.
 */
package com.dranoto.vahoo.data.model;

import java.util.ArrayList;
import java.util.List;

public class ShopIdShoseIdList {
	private List<String> shoeIds = new ArrayList<String>();
	private String storeId;
    public List<String> getShoeIds() {
        return shoeIds;
    }
    public String getStoreId() {
        return storeId;
    }
    public void setShoeIds(List<String> shoeIds) {
        this.shoeIds = shoeIds;
    }
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
	
	
}
