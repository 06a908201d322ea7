/*
 * Holds one shopping cart line: shoe, shop and order item ids, name, description, color and size
 * names, image ids, web link, count with a maximum quantity, and market and sell prices. It is
 * Serializable with a fixed serialVersionUID, and each accessor returns or stores its value
 * unchanged.
 */
package com.dranoto.vahoo.data.model;

import java.io.Serializable;
import java.util.List;

public class ShoseShoppingCarDetail implements Serializable {

	/**
	 * Fixed, so instances serialized earlier still load after recompiling.
	 */
	private static final long serialVersionUID = 96180775948708057L;
	private String colorName;
	private int count;
	private String description;
	private List<String> imgId;
	/**
	 * Prices are kept as raw doubles; unlike in OrderShoesList, no getter formats them, so callers
	 * must format them for display.
	 */
	private double marketPrice;
	private String orderItemId;
	private double sellPrice;
	private String shoeId;
	private String shoeName;
	private String shoesWebUrl;
	private String shopId;
	private String sizeName;
	/**
	 * Stored next to count but not enforced: setCount accepts any int, including values above
	 * maxquantity or below 1.
	 */
	private int maxquantity;

	public int getMaxquantity() {
		return maxquantity;
	}

	public void setMaxquantity(int maxquantity) {
		this.maxquantity = maxquantity;
	}

	public String getColorName() {
	return colorName;
	}
	public int getCount() {
	return count;
	}
	public String getDescription() {
	return description;
	}
	/**
	 * Returns the stored list itself, or null before setImgId is called.
	 */
	public List<String> getImgId() {
	return imgId;
	}
	public double getMarketPrice() {
	return marketPrice;
	}
	public String getOrderItemId() {
	return orderItemId;
	}
	public double getSellPrice() {
	return sellPrice;
	}
	public String getShoeId() {
	return shoeId;
	}
	public String getShoeName() {
	return shoeName;
	}
	public String getShoesWebUrl() {
	return shoesWebUrl;
	}
	public String getShopId() {
	return shopId;
	}
	public String getSizeName() {
	return sizeName;
	}
	public void setColorName(String colorName) {
	this.colorName = colorName;
	}
	public void setCount(int count) {
	this.count = count;
	}
	public void setDescription(String description) {
	this.description = description;
	}
	public void setImgId(List<String> imgId) {
	this.imgId = imgId;
	}
	public void setMarketPrice(double marketPrice) {
	this.marketPrice = marketPrice;
	}
	public void setOrderItemId(String orderItemId) {
	this.orderItemId = orderItemId;
	}
	public void setSellPrice(double sellPrice) {
	this.sellPrice = sellPrice;
	}
	public void setShoeId(String shoeId) {
	this.shoeId = shoeId;
	}
	public void setShoeName(String shoeName) {
	this.shoeName = shoeName;
	}
	public void setShoesWebUrl(String shoesWebUrl) {
	this.shoesWebUrl = shoesWebUrl;
	}
	public void setShopId(String shopId) {
	this.shopId = shopId;
	}
	public void setSizeName(String sizeName) {
	this.sizeName = sizeName;
	}
	

	

}
