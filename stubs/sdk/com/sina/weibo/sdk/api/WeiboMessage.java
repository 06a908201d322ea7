// Stand-in for the Sina Weibo SDK's WeiboMessage (not served here): one picture.
package com.sina.weibo.sdk.api;

public class WeiboMessage {
    public ImageObject mediaObject;
}
