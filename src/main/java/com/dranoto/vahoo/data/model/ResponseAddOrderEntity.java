/*
 * Holds the result of adding an order: the order and address ids and the amounts cost, freight,
 * discount_freight, discount_total and realPay. Each amount is stored as set. None is computed
 * from the others here, so realPay is not checked against them.
 */
package com.dranoto.vahoo.data.model;

public class ResponseAddOrderEntity {

    private String addressId;
    private double cost;
    private double discount_freight;
    private double discount_total;
    private double freight;
    private String orderId;
    /**
     * A primitive double, so a missing value reads as 0.0, not null; format it before display.
     */
    private double realPay;

    public String getAddressId() {
        return addressId;
    }

    public double getCost() {
        return cost;
    }

    public double getDiscount_freight() {
        return discount_freight;
    }

    public double getDiscount_total() {
        return discount_total;
    }

    public double getFreight() {
        return freight;
    }

    public String getOrderId() {
        return orderId;
    }

    public double getRealPay() {
        return realPay;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public void setDiscount_freight(double discount_freight) {
        this.discount_freight = discount_freight;
    }

    public void setDiscount_total(double discount_total) {
        this.discount_total = discount_total;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRealPay(double realPay) {
        this.realPay = realPay;
    }
}
