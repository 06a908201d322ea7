/*
 * Read-only holder for the server's prepay answer. Each of the eight fields is a String with a
 * getter and no setter, and this class sets none of them, so a field left unfilled reads as null.
 */
package com.dranoto.vahoo.data.bean;

/**
 * The server's WeChat prepay answer, named as WeChat names its fields.
 */
public class WxpayEntity {
    private String return_code;
    private String result_code;
    private String appid;
    private String mch_id;
    private String prepay_id;
    private String nonce_str;
    /**
     * The timestamp is kept as a String like the other fields, so callers convert it themselves
     * when they need a number.
     */
    private String timestamp;
    private String sign;

    public String getReturn_code() {
        return return_code;
    }

    public String getResult_code() {
        return result_code;
    }

    public String getAppid() {
        return appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
