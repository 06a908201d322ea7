package com.dranoto.vahoo.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * Pays an order through Alipay's PayTask. The payment runs off the main thread, as the SDK
 * requires, and its raw result string comes back to the caller's handler as a Message whose what
 * is the caller's code and whose obj is the string (read it with PayResult).
 */
public class AlipayPayer {
    private final Activity activity;
    /** The app's pay setting (the manifest's "URL" meta-data), sent as the notify url. */
    private final String config;

    public AlipayPayer(Activity activity, String config) {
        this.activity = activity;
        this.config = config;
    }

    public void pay(String orderId, String subject, String body, String price, final Handler handler, final int what) {
        // Each value is placed between double quotes exactly as given; service, payment_type and
        // the charset are fixed.
        final String orderInfo = "out_trade_no=\"" + orderId + "\"&subject=\"" + subject + "\"&body=\"" + body
                + "\"&total_fee=\"" + price + "\"&notify_url=\"" + config + "\"&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\"&_input_charset=\"utf-8\"";
        new Thread(new Runnable() {
            @Override
            public void run() {
                // PayTask.pay blocks until the user finishes in Alipay, which is why it runs here
                // off the main thread; true shows its loading dialog meanwhile.
                String result = new PayTask(activity).pay(orderInfo, true);
                // sendMessage delivers the result on the handler's own thread, so the caller can
                // update its views there.
                Message msg = Message.obtain(handler, what, result);
                handler.sendMessage(msg);
            }
        }).start();
    }
}
