// Stand-in for the Sina Weibo SDK's SendMessageToWeiboRequest (not served here).
package com.sina.weibo.sdk.api.share;

import android.os.Bundle;

import com.sina.weibo.sdk.api.WeiboMessage;

public class SendMessageToWeiboRequest extends BaseRequest {
    public WeiboMessage message;

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putByteArray("_weibo_message_image", message.mediaObject.imageData);
    }
}
