/*
 * Summarizes one shoe: ids and names of the shoe and store, brand and logo urls, image,
 * description, foot size, activity and carrier text, sales, count, comfort percent, prices, a
 * Score and a collection flag. It is Serializable with a fixed serialVersionUID, and every
 * accessor passes values through unchanged.
 */
package com.dranoto.vahoo.data.model;

import java.io.Serializable;

public class ShoseHomeResume implements Serializable {

	/**
	 * Kept fixed so that instances serialized earlier still deserialize after recompiling;
	 * changing it makes them fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -268153834615632494L;
	private String activity;
	private ShoseBrand Brand;
	private String BrandLogourl;
	/**
	 * A boolean that defaults to false; its accessors are isCollection and setCollection.
	 */
	private boolean isCollection;
	private String carrier;
	/**
	 * A plain int with no range check; nothing here limits it to 0 to 100.
	 */
	private int comfortPercent;
	private int count;
	private String desc;
	private String footSize;
	private String img;
	/**
	 * Prices are doubles; the setters take ints or doubles.
	 */
	private double marketPrice;
	private int sales;
	/**
	 * Null until setScore; getScore returns the same Score object, so changes made to it show
	 * here.
	 */
	private Score score;
	private double sellPrice;
	private String ShoeId;
	private String ShoeName;
	private String StoreId;
	private String StoreLogoUrl;
	public String getActivity() {
		return activity;
	}
	public ShoseBrand getBrand() {
		return Brand;
	}
	public String getBrandLogourl() {
		return BrandLogourl;
	}
	public String getCarrier() {
		return carrier;
	}
	public int getComfortPercent() {
		return comfortPercent;
	}
	public int getCount() {
		return count;
	}
	public String getDesc() {
		return desc;
	}
	public String getFootSize() {
		return footSize;
	}
	public String getImg() {
		return img;
	}
	public double getMarketPrice() {
		return marketPrice;
	}
	public int getSales() {
		return sales;
	}
	public Score getScore() {
		return score;
	}
	public double getSellPrice() {
		return sellPrice;
	}
	public String getShoeId() {
		return ShoeId;
	}
	public String getShoeName() {
		return ShoeName;
	}
	public String getStoreId() {
		return StoreId;
	}
	public String getStoreLogoUrl() {
		return StoreLogoUrl;
	}
	

	public boolean isCollection() {
    	return isCollection;
    }
    public void setActivity(String activity) {
		this.activity = activity;
	}
	public void setBrand(ShoseBrand brand) {
		Brand = brand;
	}
	public void setBrandLogourl(String brandLogourl) {
		BrandLogourl = brandLogourl;
	}
	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}
   
    public void setCollection(boolean isCollection) {
		this.isCollection = isCollection;
	}

	public void setComfortPercent(int comfortPercent) {
		this.comfortPercent = comfortPercent;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setFootSize(String footSize) {
		this.footSize = footSize;
	}
	public void setImg(String img) {
		this.img = img;
	}
	/**
	 * Accepts an int: 199 is stored as 199.0; use the double overload for a value such as 199.9.
	 */
	public void setMarketPrice(int newMarketPrice) {
		this.marketPrice = newMarketPrice;
	}
	/**
	 * A double, float or long argument resolves to this overload, because none of them narrows to
	 * int; 199.9 is kept as 199.9.
	 */
	public void setMarketPrice(double newMarketPrice) {
		this.marketPrice = newMarketPrice;
	}
	public void setSales(int sales) {
		this.sales = sales;
	}
	public void setScore(Score score) {
		this.score = score;
	}
	/**
	 * Same int and double overloads as setMarketPrice.
	 */
	public void setSellPrice(int newSellPrice) {
		this.sellPrice = newSellPrice;
	}
	/**
	 * Resolves the same way as setMarketPrice: setSellPrice(59.5) stores 59.5, while
	 * setSellPrice(59) takes the int overload and stores 59.0.
	 */
	public void setSellPrice(double newSellPrice) {
		this.sellPrice = newSellPrice;
	}
	public void setShoeId(String shoeId) {
		ShoeId = shoeId;
	}
	public void setShoeName(String shoeName) {
		ShoeName = shoeName;
	}
	public void setStoreId(String storeId) {
		StoreId = storeId;
	}
	public void setStoreLogoUrl(String storeLogoUrl) {
		StoreLogoUrl = storeLogoUrl;
	}

	
}
