/*
 * Holds two order amounts as doubles, a carry amount and a favourable amount. Each is 0.0 until
 * set, and neither accessor checks the sign or range of the value.
 */
package com.dranoto.vahoo.data.model;

/**
 * 订单金额
 *
 * @ClassName: OrderMoneys
 */
public class OrderMoneys {

    private double CarryMoney;

    private double FavourableMoney;

    public double getCarryMoney() {
        return CarryMoney;
    }


    public double getFavourableMoney() {
        return FavourableMoney;
    }


    public void setCarryMoney(double carryMoney) {
        CarryMoney = carryMoney;
    }


    public void setFavourableMoney(double favourableMoney) {
        FavourableMoney = favourableMoney;
    }


}
