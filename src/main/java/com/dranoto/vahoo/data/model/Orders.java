/*
 * Holds a placed order: ids, date, status and pay type codes, discount, total, user address and a
 * list of OrderShose, each listing one shop's OrderShoesList lines. Money is kept as double.
 * getDiscountPrice and getTotal return two-decimal strings, while getTotalPrice gives the raw
 * total for arithmetic.
 */
package com.dranoto.vahoo.data.model;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Orders {
	private double DiscountPrice;
	private String DiscountType;
	private String orderDate;
	private String orderId;
	private int orderStatus;
	private String ordershowid;
	private int PayType;
	private String payid;
	private ArrayList<OrderShose> shopList;
    private String StateUrl;
    private String storeId;
    private double Total;
    private AddressEntity UserAddress;

	/**
	 * Builds a new DecimalFormat on each call, so no formatter instance is shared between callers;
	 * 7.5 gives "7.50" and 0 gives "0.00".
	 */
	public String getDiscountPrice() {
		return new DecimalFormat("0.00").format(DiscountPrice);
	}
	public String getDiscountType() {
		return DiscountType;
	}
	public String getOrderDate() {
		return orderDate;
	}
	public String getOrderId() {
		return orderId;
	}
	public int getOrderStatus() {
		return orderStatus;
	}
	public String getOrdershowid() {
		return ordershowid;
	}
	public int getPayType() {
		return PayType;
	}
	public String getPayid() {
		return payid;
	}
	public ArrayList<OrderShose> getShopList() {
		return shopList;
	}
	public String getStateUrl() {
		return StateUrl;
	}
	public String getStoreId() {
		return storeId;
	}
	/**
	 * Formats the same way as getDiscountPrice: a Total of 59.5 reads as "59.50" here and as 59.5
	 * from getTotalPrice.
	 */
	public String getTotal() {
		return new DecimalFormat("0.00").format(Total);
	}
	/**
	 * Returns the unformatted Total, so sums and comparisons need not parse the locale-formatted
	 * string from getTotal.
	 */
	public double getTotalPrice(){
		return Total;
	}
	public AddressEntity getUserAddress() {
		return UserAddress;
	}
	public void setDiscountPrice(double discountPrice) {
		DiscountPrice = discountPrice;
	}
	public void setDiscountType(String discountType) {
		DiscountType = discountType;
	}
	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}
	public void setOrdershowid(String ordershowid) {
		this.ordershowid = ordershowid;
	}
	public void setPayType(int payType) {
		PayType = payType;
	}
	public void setPayid(String payid) {
		this.payid = payid;
	}
	public void setShopList(ArrayList<OrderShose> shopList) {
		this.shopList = shopList;
	}
	public void setStateUrl(String stateUrl) {
		StateUrl = stateUrl;
	}
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
	public void setTotal(double total) {
		Total = total;
	}
	public void setUserAddress(AddressEntity userAddress) {
		UserAddress = userAddress;
	}
	


}
