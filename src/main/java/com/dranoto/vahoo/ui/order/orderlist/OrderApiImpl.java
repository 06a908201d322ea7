/*
 * Implements OrderApi by passing each call straight to ApiService, changing only the method names:
 * getOrderStates goes to getOrderState, cancelOrder to removeOrder, getOrders to getAllOrders and
 * requestWxPay to getWxPay. It adds no caching, threading or error handling, so the returned
 * observables behave exactly as ApiService's do.
 */
package com.dranoto.vahoo.ui.order.orderlist;

import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.data.bean.WxpayEntity;
import com.dranoto.vahoo.data.model.BaseEntity;
import com.dranoto.vahoo.data.model.BaseEntityList;
import com.dranoto.vahoo.data.model.OrderState;
import com.dranoto.vahoo.data.model.Orders;

import java.util.ArrayList;
import java.util.Map;

import rx.Observable;

public class OrderApiImpl implements OrderApi {
    /**
     * Set once in the constructor without a null check; a null service fails only when a call is
     * made.
     */
    ApiService service;

    public OrderApiImpl(ApiService service) {
        this.service = service;
    }

    @Override
    public Observable<BaseEntityList<OrderState>> getOrderStates() {
        return service.getOrderState();
    }

    @Override
    public Observable<BaseEntity<String>> cancelOrder(String orderId) {
        return service.removeOrder(orderId);
    }

    @Override
    public Observable<BaseEntity<ArrayList<Orders>>> getOrders(Map<String, String> map) {
        // The map is forwarded unchanged; OrderListPresenter.searchOrders fills it with the keys
        // pid, keyWord and orderState.
        return service.getAllOrders(map);
    }

    @Override
    public Observable<WxpayEntity> requestWxPay(String orderId) {
        return service.getWxPay(orderId);
    }
}
