// Stand-in for the Alipay SDK's PayTask (not served here): no Alipay client, no payment. It is a
// billing stand-in, so pay() answers unpaid (resultStatus 6001, the user left the payment) in the
// SDK's result form "resultStatus={..};memo={..};result={..}". Only a test's own call to
// setResultStatus may make it answer another status, e.g. "9000" (paid).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static volatile String resultStatus = "6001";
    /** The order strings pay() was given, last one kept. */
    public static volatile String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    /** For tests only: the status every later pay() answers with. */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    /**
     * Returns at once without paying, unlike Alipay's pay(), which runs the payment first.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        lastOrderInfo = orderInfo;
        return "resultStatus={" + resultStatus + "};memo={};result={" + orderInfo + "}";
    }
}
