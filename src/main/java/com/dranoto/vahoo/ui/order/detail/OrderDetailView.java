/*
 * Callbacks the presenter uses to update the order detail screen. Through LifecycleBinder it also
 * supplies bindUntilDestroy, which ties each request to the screen's lifetime.
 */
package com.dranoto.vahoo.ui.order.detail;

import android.util.SparseArray;

import com.dranoto.vahoo.data.bean.WxpayEntity;
import com.dranoto.vahoo.data.model.Orders;
import com.dranoto.vahoo.ui.base.LifecycleBinder;

public interface OrderDetailView extends LifecycleBinder {
    void showOrder(Orders order);

    /**
     * Receives the province code-to-name table once it has loaded, before the order is shown.
     */
    void showStates(SparseArray<String> states);

    void showMessage(String message);
    void showWxpay(WxpayEntity wxpay);

    void onOrderCancelled();

    void onReceiptConfirmed();
}
