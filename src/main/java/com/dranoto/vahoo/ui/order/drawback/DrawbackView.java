/*
 * Callbacks the presenter uses to report a message or a finished submission.
 */
package com.dranoto.vahoo.ui.order.drawback;

import com.dranoto.vahoo.ui.base.LifecycleBinder;

public interface DrawbackView extends LifecycleBinder {
    void showMessage(String msg);

    void onSubmitSuccess(String orderId);
}
