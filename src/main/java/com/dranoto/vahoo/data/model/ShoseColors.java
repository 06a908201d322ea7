/*
 * Describes one color of a shoe: its name, stock number, photo strings, an available flag and its
 * skus in two shapes, a list of string maps and a list of SkuEntity with quantities. Both sku
 * lists are kept side by side, and nothing here converts one into the other.
 */
package com.dranoto.vahoo.data.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ShoseColors implements Serializable{
	/**
	 * Fixed, so Java serialization still accepts earlier serialized instances after the class is
	 * recompiled; changing it makes them fail to load.
	 */
	private static final long serialVersionUID = 3761571290743187668L;
	private String color;
    private List<String> photos;
    private List<HashMap<String,String>> skus;
    private List<SkuEntity> skus_2_0;
    private String stockNumber;
    private boolean available;
    public String getColor() {
        return color;
    }
    public List<String> getPhotos() {
        return photos;
    }
    public List<HashMap<String, String>> getSkus() {
        return skus;
    }
    public List<SkuEntity> getSkus_2_0() {
        return skus_2_0;
    }
    public String getStockNumber() {
        return stockNumber;
    }
    public void setColor(String color) {
        this.color = color;
    }
    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }
    public void setSkus(List<HashMap<String, String>> skus) {
        this.skus = skus;
    }
    public void setSkus_2_0(List<SkuEntity> skus_2_0) {
        this.skus_2_0 = skus_2_0;
    }
    public void setStockNumber(String stockNumber) {
        this.stockNumber = stockNumber;
    }
    
    public boolean isAvailable() {
    	return available;
    }
    public void setAvailable(boolean available) {
    	this.available = available;
    }
    
}
