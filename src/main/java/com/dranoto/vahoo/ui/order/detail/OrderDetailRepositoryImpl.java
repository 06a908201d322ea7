/*
 * Implements OrderDetailRepository by passing each call straight to ApiService, with no caching,
 * mapping or error handling of its own.
 */
package com.dranoto.vahoo.ui.order.detail;

import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.data.bean.WxpayEntity;
import com.dranoto.vahoo.data.model.BaseEntity;

import java.util.Map;

import rx.Observable;

public class OrderDetailRepositoryImpl implements OrderDetailRepository {
    ApiService api;

    public OrderDetailRepositoryImpl(ApiService api) {
        this.api = api;
    }

    @Override
    public Observable<BaseEntity<Map<Integer, String>>> loadOrderStates() {
        // The code-to-name table comes from the province endpoint, which matches how bindOrder
        // applies it to the address's province field.
        return  api.getProvinces();
    }

    @Override
    public Observable<BaseEntity<String>> cancelOrder(String orderId) {
        // Cancellation is carried out by the remove-order endpoint.
        return api.removeOrder(orderId);
    }

    @Override
    public Observable<BaseEntity<String>> confirmReceipt(String orderId) {
        // Confirming receipt maps to the sign-order endpoint.
        return api.signOrder(orderId);
    }

    @Override
    public Observable<WxpayEntity> payWithWxpay(String orderId) {
        return api.getWxPay(orderId);
    }
}
