/*
 * Callbacks PlaceOrderPresenter uses to push addresses, the province dictionary, the temporary
 * order, created orders, payment data and errors to the order screen.
 */
package com.dranoto.vahoo.ui.order.placeorder;

import android.util.SparseArray;

import com.dranoto.vahoo.data.bean.WxpayEntity;
import com.dranoto.vahoo.data.model.AddressEntity;
import com.dranoto.vahoo.data.model.Orders;
import com.dranoto.vahoo.data.model.TemporaryOrder;
import com.dranoto.vahoo.ui.base.LifecycleBinder;

import java.util.List;

/**
 * @describe 提交订单界面
 */
public interface PlaceOrderView extends LifecycleBinder {

    void showAddressList(List<AddressEntity> addressEntityList); //收获地址列表

    /**
     * Receives null when no address could be loaded or a request failed.
     */
    void showAddress(AddressEntity addressEntity); //选择的地址

    void showProvinces(SparseArray<String> sparseArray); //省份字典

    void showTemporaryOrder(TemporaryOrder temporaryOrder); //临时订单

    void showError(String message); //错误消息

    void showOrders(List<Orders> orders);

    void showWxPay(WxpayEntity wxpayEntity); //微信支付

}
