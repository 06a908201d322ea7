/*
 * Asynchronous data source for the order detail screen. Each operation returns an RxJava
 * Observable that the presenter subscribes to.
 */
package com.dranoto.vahoo.ui.order.detail;

import com.dranoto.vahoo.data.bean.WxpayEntity;
import com.dranoto.vahoo.data.model.BaseEntity;

import java.util.Map;

import rx.Observable;

public interface OrderDetailRepository {
    Observable<WxpayEntity> payWithWxpay(String orderId);

    /**
     * Emits a map from integer codes to names. The presenter uses it to replace an address's
     * province code.
     */
    Observable<BaseEntity<Map<Integer, String>>> loadOrderStates();

    Observable<BaseEntity<String>> cancelOrder(String orderId);

    Observable<BaseEntity<String>> confirmReceipt(String orderId);
}
