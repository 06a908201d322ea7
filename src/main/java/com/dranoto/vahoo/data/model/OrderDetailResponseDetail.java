/*
 * Holds one order's details: id; status and pay type as ints; total, freight and real payment as
 * doubles; the goods list; notes; a delivery AddressEntity; an express id and a carrier company.
 * It is Serializable with a fixed serialVersionUID, and the nested AddressEntity is Serializable
 * too. OrderGoodsDetail elements must also be serializable, or writing the order throws
 * NotSerializableException.
 */
package com.dranoto.vahoo.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 请求订单详情返回数据封装类
 *
 * @ClassName: OrderDetailResponseDetail
 */
public class OrderDetailResponseDetail implements Serializable {

    /**
     * Keeping this id fixed lets stored order details load after compatible field changes.
     */
    private static final long serialVersionUID = 9102449455008636394L;

    private String orderId;

    /**
     * Money is held as double, so arithmetic can carry binary rounding; for example, 0.1 + 0.2
     * gives 0.30000000000000004.
     */
    private double TotalMoney;

    private double Freight;

    /**
     * A plain int with no defined values in this class; it reads 0 when unset.
     */
    private int orderStatus;

    /**
     * Declared as ArrayList, which is itself serializable. The list is stored by reference.
     */
    private ArrayList<OrderGoodsDetail> shoes;

    private String notes;


    /**
     * Stored by reference, so editing the returned AddressEntity changes this order's address.
     */
    private AddressEntity DeliveryAddress;

    private int PayType;

    private double RealPay;

    private String ExpressId;

    private String CarrierCompany;


    public String getCarrierCompany()
    {
        return CarrierCompany;
    }


    public AddressEntity getDeliveryAddress()
    {
        return DeliveryAddress;
    }


    public String getExpressId()
    {
        return ExpressId;
    }


    public double getFreight() {
        return Freight;
    }


    public String getNotes() {
        return notes;
    }


    public String getOrderId() {
        return orderId;
    }


    public int getOrderStatus() {
        return orderStatus;
    }


    public int getPayType() {
        return PayType;
    }


    public double getRealPay() {
        return RealPay;
    }


    public ArrayList<OrderGoodsDetail> getShoes() {
        return shoes;
    }


    public double getTotalMoney() {
        return TotalMoney;
    }


    public void setCarrierCompany(String carrierCompany) {
        CarrierCompany = carrierCompany;
    }


    public void setDeliveryAddress(AddressEntity entity) {
        DeliveryAddress = entity;
    }


    public void setExpressId(String expressId) {
        ExpressId = expressId;
    }


    public void setFreight(double freight) {
        Freight = freight;
    }


    public void setNotes(String notes) {
        this.notes = notes;
    }


    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }


    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }


    public void setPayType(int payType) {
        PayType = payType;
    }


    public void setRealPay(double realPay) {
        RealPay = realPay;
    }


    public void setShoes(ArrayList<OrderGoodsDetail> shoes) {
        this.shoes = shoes;
    }


    public void setTotalMoney(double totalMoney) {
        TotalMoney = totalMoney;
    }

}
