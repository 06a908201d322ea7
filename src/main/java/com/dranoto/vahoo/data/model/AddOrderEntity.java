/*
 * Carries the fields of a request to add an order: SKU code and id, shoe id, store id, quantity,
 * price and an appraisal flag. Every field, including count and price, is a String that is read
 * and written through plain accessors and is null until set.
 */
package com.dranoto.vahoo.data.model;

/**
 * 添加订单请求实体类
 *
 * @ClassName: AddOrderEntity
 */
public class AddOrderEntity {


    private String skuCode;

    /**
     * Quantity is held as text, so any arithmetic needs parsing first, and the setter stores
     * whatever string it is given.
     */
    private String count;

    private String skuId;

    private String shoeId;

    /**
     * Price is also text, so a value such as "199.00" keeps its exact written form.
     */
    private String price;

    private String isAppraisal;

    private String storeid;


    public String getCount() {
        return count;
    }


    public String getIsAppraisal() {
        return isAppraisal;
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


    public void setCount(String count) {
        this.count = count;
    }


    public void setIsAppraisal(String isAppraisal) {
        this.isAppraisal = isAppraisal;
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
