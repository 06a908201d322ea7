/*
 * Declares the four order calls the presenter makes, each returning an RxJava Observable: order
 * states, cancelling by order id, a page of orders filtered by a string map, and a pay request by
 * order id that yields a WxpayEntity.
 */
package com.dranoto.vahoo.ui.order.orderlist;

import com.dranoto.vahoo.data.bean.WxpayEntity;
import com.dranoto.vahoo.data.model.BaseEntity;
import com.dranoto.vahoo.data.model.BaseEntityList;
import com.dranoto.vahoo.data.model.OrderState;
import com.dranoto.vahoo.data.model.Orders;

import java.util.ArrayList;
import java.util.Map;

import rx.Observable;

public interface OrderApi {


    Observable<BaseEntityList<OrderState>> getOrderStates();
    Observable<BaseEntity<String>> cancelOrder(String orderId);
    Observable<BaseEntity<ArrayList<Orders>>> getOrders(Map<String, String> map);
    Observable<WxpayEntity> requestWxPay(String orderId);
}
