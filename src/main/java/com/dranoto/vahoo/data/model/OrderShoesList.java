/*
 * Holds one ordered shoe line: brand, name, id, web link, image list, quantity and two prices,
 * plus a nested Color with a color and a stock number. OrderShose keeps a list of these for each
 * shop. Prices are stored as doubles but read back only as two-decimal strings.
 */
package com.dranoto.vahoo.data.model;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class OrderShoesList {
	private String brand;
	private Color color;
	private int count;
	private ArrayList<String> img;
	private String name;
	/**
	 * Read through getPrice and getTagPrice, which format with the pattern "0.00": 3 becomes
	 * "3.00" and 12.5 becomes "12.50", with the decimal separator of the default locale.
	 */
	private double price;
	private String shoeId;
	private String shoesWebUrl;
	private double tagPrice;
	public String getBrand() {
		return brand;
	}
	public Color getColor() {
		return color;
	}
	public int getCount() {
		return count;
	}
	public ArrayList<String> getImg() {
		return img;
	}
	public String getName() {
		return name;
	}
	public String getPrice() {
		return new DecimalFormat("0.00").format(price);
	}
	public String getShoeId() {
		return shoeId;
	}
	public String getShoesWebUrl() {
		return shoesWebUrl;
	}
	public String getTagPrice() {
		return new DecimalFormat("0.00").format(tagPrice);
	}
	public void setBrand(String brand) {
		this.brand = brand;
	}
	public void setColor(Color color) {
		this.color = color;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setImg(ArrayList<String> img) {
		this.img = img;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	/**
	 * An int argument such as 199 resolves to this overload and is widened to 199.0.
	 */
	public void setPrice(int newPrice){
		this.price = newPrice;
	}
	public void setShoeId(String shoeId) {
		this.shoeId = shoeId;
	}
	public void setShoesWebUrl(String shoesWebUrl) {
		this.shoesWebUrl = shoesWebUrl;
	}
	public void setTagPrice(double tagPrice) {
		this.tagPrice = tagPrice;
	}
	/**
	 * A non-static inner class, so each instance belongs to an enclosing OrderShoesList.
	 */
	public class Color{
		private String color;
		private String stockNumber;
		public String getColor() {
			return color;
		}
		public String getStockNumber() {
			return stockNumber;
		}
		public void setColor(String color) {
			this.color = color;
		}
		public void setStockNumber(String stockNumber) {
			this.stockNumber = stockNumber;
		}
		
	}
        
}
