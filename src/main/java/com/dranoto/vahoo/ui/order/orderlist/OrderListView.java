/*
 * Lists the callbacks that drive the order list screen. OrderListPresenter uses them to show
 * orders, refresh one row, toasts, messages, empty and error views, order states and pay results.
 * OrderAdapter uses them to forward row actions such as cancel, pay, refund, back order, detail
 * and shop-item clicks. Extending LifecycleBinder gives the presenter the bindUntilDestroy call it
 * wraps every request with.
 */
package com.dranoto.vahoo.ui.order.orderlist;

import com.dranoto.vahoo.data.bean.WxpayEntity;
import com.dranoto.vahoo.data.model.OrderState;
import com.dranoto.vahoo.data.model.Orders;
import com.dranoto.vahoo.ui.base.LifecycleBinder;

import java.util.List;

public interface OrderListView extends LifecycleBinder{
    void onChildClick(int position,int groupPosition,int childPosition);
    void showOrders(List<Orders> orders);
    void refreshItem(int index);
    void showToast(String msg);
    void showEmptyView();
    void showErrorView();
    void showMessage(String msg);
    void onGoPay(Orders str);
    void showPayResult(WxpayEntity result);
    void showOrderStates(List<OrderState> orderStates);
    void onRefund(Orders order);

    void onBackOrder(Orders orders);

    void onCancelOrder(String orderId, int index);

    void onOrderDetail(String orderId, Orders orders);
}
