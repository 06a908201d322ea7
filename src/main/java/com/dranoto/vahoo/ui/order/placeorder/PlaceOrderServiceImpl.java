/*
 * Implements PlaceOrderService by passing each call to the ApiService given to the constructor and
 * returning its Observable unchanged. Only getTempOrder does more, packing both ids into a map for
 * the request.
 */
package com.dranoto.vahoo.ui.order.placeorder;

import com.dranoto.vahoo.data.bean.WxpayEntity;
import com.dranoto.vahoo.data.api.ApiService;
import com.dranoto.vahoo.data.model.AddressEntity;
import com.dranoto.vahoo.data.model.BaseEntity;
import com.dranoto.vahoo.data.model.BaseEntityList;
import com.dranoto.vahoo.data.model.Orders;
import com.dranoto.vahoo.data.model.OrdersEntity;
import com.dranoto.vahoo.data.model.ShoppingcartDelete;
import com.dranoto.vahoo.data.model.TemporaryOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class PlaceOrderServiceImpl implements PlaceOrderService {

    ApiService apiService;

    /**
     * Stored as given; every method calls through it, so a null service fails on the first call.
     */
    public PlaceOrderServiceImpl(ApiService apiService) {
        this.apiService = apiService;
    }

    @Override
    public Observable<BaseEntity<ArrayList<AddressEntity>>> fetchAddresses() {
        return apiService.getAddresses();
    }

    @Override
    public Observable<BaseEntityList<Orders>> createOrder(OrdersEntity ordersEntity) {
        return apiService.addOrder(ordersEntity);
    }

    @Override
    public Observable<WxpayEntity> getWxpayInfo(String orderId) {
        return apiService.getWxPay(orderId);
    }

    @Override
    public Observable<BaseEntity<TemporaryOrder>> getTempOrder(String orderId, String addressId) {
        // Keys are "id" and "addressid"; for example, getTempOrder("t1", "") gives {id=t1,
        // addressid=}, which is what PayInfoActivity sends when no address is chosen. HashMap also
        // accepts null values, so a null id is passed on as is.
        Map<String, String> ids = new HashMap<>();
        ids.put("id", orderId);
        ids.put("addressid", addressId);
        return apiService.getOrderTemp(ids);
    }

    @Override
    public Observable<BaseEntity<String>> deleteCartItems(List<ShoppingcartDelete> items) {
        return apiService.deleteShoppingCarts(items);
    }
    @Override
    public Observable<BaseEntity<Map<Integer, String>>> getPayMethods() {
        return apiService.getProvinces();
    }
}
