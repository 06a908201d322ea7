/*
 * Holds one order line: sku id and code, shoe id, store id, count, a price kept as a String, and
 * isAppraisal, also a String. TempOrderList wraps a list of these. The three constructors fill
 * different subsets of the fields.
 */
package com.dranoto.vahoo.data.model;

public class TempOrder {
	private String skuId;
	private String shoeId;
	private String storeid;
	private int count;
	/**
	 * Stored as text, so no rounding or formatting happens here.
	 */
	private String price;
	private String skuCode;
	private String isAppraisal;
	
	public String getIsAppraisal() {
		return isAppraisal;
	}
	public void setIsAppraisal(String isAppraisal) {
		this.isAppraisal = isAppraisal;
	}
	public TempOrder(){
		super();
	}
	/**
	 * The parameter order differs from the field order, with skuCode second; all but count are
	 * Strings, so swapped arguments still compile.
	 */
	public TempOrder(String skuId, String skuCode, String shoeId, String price,int count,
			String storeid, String isAppraisal) {
		super();
		this.skuId = skuId;
		this.skuCode=skuCode;
		this.shoeId = shoeId;
		this.price = price;
		this.count = count;
		this.storeid = storeid;
		this.isAppraisal = isAppraisal;
	}
	/**
	 * Leaves price, skuCode and isAppraisal null.
	 */
	public TempOrder(String skuId, String shoeId, String storeid,int count) {
		super();
		this.skuId = skuId;
		this.shoeId = shoeId;
		this.count = count;
		this.storeid = storeid;
	}
	public int getCount() {
		return count;
	}
	public String getPrice() {
		return price;
	}
	public String getShoeId() {
		return shoeId;
	}
	public String getSkuCode() {
		return skuCode;
	}
	public String getSkuId() {
		return skuId;
	}
	public String getStoreid() {
		return storeid;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setShoeId(String shoeId) {
		this.shoeId = shoeId;
	}
	public void setSkuCode(String skuCode) {
		this.skuCode = skuCode;
	}
	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}
	public void setStoreid(String storeid) {
		this.storeid = storeid;
	}

}
