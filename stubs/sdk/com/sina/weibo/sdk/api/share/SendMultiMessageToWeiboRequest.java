// Stand-in for the Sina Weibo SDK's SendMultiMessageToWeiboRequest (not served here).
package com.sina.weibo.sdk.api.share;

import android.os.Bundle;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest extends BaseRequest {
    public WeiboMultiMessage multiMessage;

    @Override
    public void toBundle(Bundle bundle) {
        super.toBundle(bundle);
        bundle.putString("_weibo_message_text", multiMessage.textObject.text);
        bundle.putByteArray("_weibo_message_image", multiMessage.imageObject.imageData);
    }
}
