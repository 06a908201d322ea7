package com.dranoto.vahoo.data.model;

/**
 * The server's answer: code 0 means success, msg says why otherwise, data is the payload.
 */
public class BaseEntity<T> {
    private int code;
    private String msg;
    private T data;

    /**
     * Test this for 0 before trusting data; otherwise read msg.
     */
    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Filled from the parsed answer; only meaningful when getCode() is 0.
     */
    public T getData() {
        return data;
    }
}
