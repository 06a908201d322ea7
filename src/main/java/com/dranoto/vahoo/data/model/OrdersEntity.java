/*
 * Carries the fields of an order request: address id, notes, payment id and type, store id and a
 * list of AddOrderEntity items. Each field is stored and returned as given; nothing is validated
 * or derived. Unlike in Orders, the pay type here is a String.
 */
package com.dranoto.vahoo.data.model;

import java.util.ArrayList;

public class OrdersEntity {

    private String addressId;

    private String notes;
    private String payId;

    private String payType;
    /**
     * Stays null until setShoes; the getter returns this same list.
     */
    private ArrayList<AddOrderEntity> shoes;
    private String store_id;

    public String getAddressId() {
        return addressId;
    }

    public String getNotes() {
        return notes;
    }

    public String getPayId() {
        return payId;
    }

    public String getPayType() {
        return payType;
    }

    public ArrayList<AddOrderEntity> getShoes() {
        return shoes;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setShoes(ArrayList<AddOrderEntity> shoes) {
        this.shoes = shoes;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }
}
