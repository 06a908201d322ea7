/*
 * Describes one shoe in a payment order: goods id and name, description, record Id, sku id and sku
 * text, size, shop and user ids, number, market and sell prices, three remark strings, a ColorBean
 * and a list of GoodsIconBean images. Every accessor stores or returns its value as given, with no
 * formatting or checks. Both nested beans are static, so they can be built on their own, unlike
 * OrderShoesList.Color, which needs an enclosing instance.
 */
package com.dranoto.vahoo.data.model;

import java.util.List;

public class PayOrderShose {
    private ColorBean color;
    private String descrip;
    private String goodsID;
    /**
     * Icons are kept in the order given; displayOrder is stored on each icon, but nothing here
     * sorts by it.
     */
    private List<GoodsIconBean> goodsIcon;
    private String goodsName;
    /**
     * Capitalized like Remark1 to Remark3, so setId and the remark setters assign without this;
     * the parameter names differ only in case.
     */
    private String Id;
    /**
     * Prices stay raw doubles here; callers that show them must format them, as the "0.00" getters
     * of OrderShoesList do for its own prices.
     */
    private double marketPrice;
    /**
     * A primitive int, so a number that was never set reads as 0 rather than null.
     */
    private int number;
    private String Remark1;
    private String Remark2;
    private String Remark3;
    private double sellPrice;
    private String shopID;
    private String size;
    private String skuId;
    private String skus;
    private String userID;

    public ColorBean getColor() {
        return color;
    }

    public String getDescrip() {
        return descrip;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public List<GoodsIconBean> getGoodsIcon() {
        return goodsIcon;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getId() {
        return Id;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public int getNumber() {
        return number;
    }

    public String getRemark1() {
        return Remark1;
    }

    public String getRemark2() {
        return Remark2;
    }

    public String getRemark3() {
        return Remark3;
    }

    public double getSellPrice() {
        return sellPrice;
    }

    public String getShopID() {
        return shopID;
    }

    public String getSize() {
        return size;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkus() {
        return skus;
    }

    public String getUserID() {
        return userID;
    }

    public void setColor(ColorBean color) {
        this.color = color;
    }

    public void setDescrip(String descrip) {
        this.descrip = descrip;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public void setGoodsIcon(List<GoodsIconBean> goodsIcon) {
        this.goodsIcon = goodsIcon;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setRemark1(String remark1) {
        Remark1 = remark1;
    }

    public void setRemark2(String remark2) {
        Remark2 = remark2;
    }

    public void setRemark3(String remark3) {
        Remark3 = remark3;
    }

    public void setSellPrice(double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setShopID(String shopID) {
        this.shopID = shopID;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkus(String skus) {
        this.skus = skus;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * Holds a color and a stock number as strings, the same pair as OrderShoesList.Color and
     * ShoseColors.
     */
    public static class ColorBean {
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

    /**
     * Pairs an image url with an int displayOrder that defaults to 0.
     */
    public static class GoodsIconBean {
        private int displayOrder;
        private String url;

        public int getDisplayOrder() {
            return displayOrder;
        }

        public String getUrl() {
            return url;
        }

        public void setDisplayOrder(int displayOrder) {
            this.displayOrder = displayOrder;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
