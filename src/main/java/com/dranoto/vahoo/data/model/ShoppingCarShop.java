/*
 * One shop in the shopping cart, holding its id, its name and the list of ShoseShoppingCarDetail
 * items under it. It is Serializable, so serializing it also needs the list and its items to be
 * serializable.
 */
package com.dranoto.vahoo.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * 功能: 购物车一级
 */
public class ShoppingCarShop implements Serializable {


    private String shopId;
    private String shopName;
    /**
     * Held by reference: a list passed to setShoesitem is shared with the caller.
     */
    private List<ShoseShoppingCarDetail> shoesitem;

    public List<ShoseShoppingCarDetail> getShoesitem() {
        return shoesitem;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShoesitem(List<ShoseShoppingCarDetail> shoesitem) {
        this.shoesitem = shoesitem;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
