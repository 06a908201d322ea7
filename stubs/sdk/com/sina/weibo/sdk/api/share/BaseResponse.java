// Stand-in for the Sina Weibo SDK's BaseResponse (not served here): the answer the Weibo app
// sends back.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
    public int errCode;
    public String errMsg;
}
