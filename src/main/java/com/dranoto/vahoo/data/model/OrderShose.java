/*
 * Groups the ordered shoes of one shop with that shop's id and name and three logistics strings.
 * Orders holds a list of these, and each one holds a list of OrderShoesList lines.
 */
package com.dranoto.vahoo.data.model;

import java.util.List;

public class OrderShose {
	private String logistics;
	private String logisticsOrderId;
	private String logisticsurl;
	private List<OrderShoesList> shoesList;
	private String shopId;
	private String shopName;
    public String getLogistics() {
        return logistics;
    }
    public String getLogisticsOrderId() {
        return logisticsOrderId;
    }
    public String getLogisticsurl() {
        return logisticsurl;
    }
    /**
     * Returns the stored list itself, so changes made through it show up in this object; it stays
     * null until setShoesList is called.
     */
    public List<OrderShoesList> getShoesList() {
        return shoesList;
    }
    public String getShopId() {
        return shopId;
    }
    public String getShopName() {
        return shopName;
    }
    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }
    public void setLogisticsOrderId(String logisticsOrderId) {
        this.logisticsOrderId = logisticsOrderId;
    }
    public void setLogisticsurl(String logisticsurl) {
        this.logisticsurl = logisticsurl;
    }
    public void setShoesList(List<OrderShoesList> shoesList) {
        this.shoesList = shoesList;
    }
    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

	
}
