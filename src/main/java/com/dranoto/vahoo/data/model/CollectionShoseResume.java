/*
 * Describes one shoe product for listing and collecting: brand and shop details, name,
 * description, image URLs, color options, market and sell prices, sales and purchase counts, an
 * order item id and a collected flag. It is Serializable with a fixed serialVersionUID. Its list
 * setters store the given lists by reference and do not copy them. Prices are doubles, and each
 * price setter also has an int overload.
 */
package com.dranoto.vahoo.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * 鞋简历<br>
 */
public class CollectionShoseResume implements Serializable {


    /**
     * Keeping this id fixed lets previously serialized instances load after compatible changes to
     * the fields.
     */
    private static final long serialVersionUID = -268153834615632494L;

    /**
     * 活动
     */
    private String activity;

    /**
     * 品牌id
     */
    private String brandId;

    /**
     * 品牌图片地址
     */
    private String brandLogoUrl;

    /**
     * 品牌名称
     */
    private String brandName;

    private String carrier;


    /**
     * 颜色
     */
    private List<ShoseColors> colors;

    /**
     * 购买次数
     */
    private int count;

    /**
     * 鞋描述
     */
    private String desc;

    /**
     * 鞋子图片集合
     */
    private List<String> imgs;

    /**
     * 市场价
     */
    private double marketPrice;

    /**
     * 订单商品项id
     */
    private String productOrderItemId;

    /**
     * 销量
     */
    private int sales;

    /**
     * 折扣价
     */
    private double sellPrice;

    /**
     * 鞋id
     */
    private String ShoeId;

    /**
     * 鞋子名称
     */
    private String ShoeName;

    /**
     * 商店id
     */
    private String shopId;

    /**
     * 铺子图标url
     */
    private String shopLogoUrl;

    /**
     * 是否选中<br>
     * 支持收藏功能
     */
    private boolean isCollection;



    public String getActivity() {
        return activity;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandLogoUrl() {
        return brandLogoUrl;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCarrier() {
        return carrier;
    }

    /**
     * Returns the stored list itself, so any change made through it changes this object's colors.
     */
    public List<ShoseColors> getColors() {
        return colors;
    }

    public int getCount() {
        return count;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the stored image URL list itself, not a copy.
     */
    public List<String> getImgs() {
        return imgs;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public String getProductOrderItemId() {
        return productOrderItemId;
    }

    public int getSales() {
        return sales;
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

    public String getShopId() {
        return shopId;
    }

    public String getShopLogoUrl() {
        return shopLogoUrl;
    }

    /**
     * The boolean property pairs isCollection() with setCollection(boolean).
     */
    public boolean isCollection() {
        return isCollection;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandLogoUrl(String brandLogoUrl) {
        this.brandLogoUrl = brandLogoUrl;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setCollection(boolean isCollection) {
        this.isCollection = isCollection;
    }

    public void setColors(List<ShoseColors> colors) {
        this.colors = colors;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    /**
     * The int overload widens to double, so setMarketPrice(299) stores 299.0. A call with an int
     * argument picks this overload over the double one.
     */
    public void setMarketPrice(int price) {
        this.marketPrice = price;
    }

    public void setProductOrderItemId(String productOrderItemId) {
        this.productOrderItemId = productOrderItemId;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setSellPrice(double sellPrice) {
        this.sellPrice = sellPrice;
    }

    /**
     * Widens the same way as setMarketPrice(int): setSellPrice(159) stores 159.0.
     */
    public void setSellPrice(int price) {
        this.sellPrice = price;
    }

    /**
     * Assigns the capitalized ShoeId field without this., which works because the parameter is
     * spelled shoeId.
     */
    public void setShoeId(String shoeId) {
        ShoeId = shoeId;
    }

    public void setShoeName(String shoeName) {
        ShoeName = shoeName;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopLogoUrl(String shopLogoUrl) {
        this.shopLogoUrl = shopLogoUrl;
    }

}
