package com.dranoto.vahoo.pay.wxpay;

import android.app.Activity;

import com.app.lib.core.EventBus;
import com.app.lib.event.ValueEvent;
import com.dranoto.vahoo.data.bean.WxpayEntity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Starts a WeChat payment from the server's prepay answer. The caller's tag (its class name) goes
 * with the outcome: when WeChat can't take the request (not installed, or the request refused)
 * the payment ends unpaid and ValueEvent 191 carries the tag, as the pay screens expect.
 */
public class WxPayHelper {
    private final Activity activity;

    public WxPayHelper(Activity activity) {
        this.activity = activity;
    }

    public void pay(WxpayEntity entity, String tag) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, entity.getAppid(), false);
        // The app id is registered before the request is sent, so WeChat accepts a request under
        // that id.
        api.registerApp(entity.getAppid());
        PayReq req = new PayReq();
        req.appId = entity.getAppid();
        req.partnerId = entity.getMch_id();
        req.prepayId = entity.getPrepay_id();
        req.nonceStr = entity.getNonce_str();
        req.timeStamp = entity.getTimestamp();
        // A fixed value that the WeChat pay request takes in packageValue.
        req.packageValue = "Sign=WXPay";
        req.sign = entity.getSign();
        // Installation is checked first, so sendReq is never tried without WeChat. When sendReq
        // succeeds, the outcome arrives later from WeChat, not here.
        if (!api.isWXAppInstalled() || !api.sendReq(req)) {
            EventBus.getInstance().post(new ValueEvent(191, tag));
        }
    }
}
