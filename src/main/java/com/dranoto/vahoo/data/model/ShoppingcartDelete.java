/*
 * Wraps a single sku id, kept in a field with package access.
 */
package com.dranoto.vahoo.data.model;

public class ShoppingcartDelete{
	String skuId;

	public String getSkuId() {
		return skuId;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}
}
