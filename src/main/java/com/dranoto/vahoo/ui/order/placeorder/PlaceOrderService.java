/*
 * Declares the server calls behind the place-order screen as RxJava Observables: loading
 * addresses, creating orders, fetching WeChat payment data for an order id, loading a temporary
 * order for an order and address id, deleting cart items, and a pay methods map keyed by integer.
 */
package com.dranoto.vahoo.ui.order.placeorder;

import com.dranoto.vahoo.data.bean.WxpayEntity;
import com.dranoto.vahoo.data.model.AddressEntity;
import com.dranoto.vahoo.data.model.BaseEntity;
import com.dranoto.vahoo.data.model.BaseEntityList;
import com.dranoto.vahoo.data.model.Orders;
import com.dranoto.vahoo.data.model.OrdersEntity;
import com.dranoto.vahoo.data.model.ShoppingcartDelete;
import com.dranoto.vahoo.data.model.TemporaryOrder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public interface PlaceOrderService {
    Observable<BaseEntity<ArrayList<AddressEntity>>> fetchAddresses();

    Observable<BaseEntityList<Orders>> createOrder(OrdersEntity ordersEntity);

    Observable<WxpayEntity> getWxpayInfo(String orderId);

    Observable<BaseEntity<TemporaryOrder>> getTempOrder(String orderId, String addressId);

    Observable<BaseEntity<String>> deleteCartItems(List<ShoppingcartDelete> items);

    Observable<BaseEntity<Map<Integer, String>>> getPayMethods();

}
