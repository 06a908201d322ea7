package com.dranoto.vahoo.data.model;

import java.util.List;

/**
 * The server's answer whose payload is a list: code 0 means success, msg says why otherwise.
 */
public class BaseEntityList<T> {
    private int code;
    private String msg;
    private List<T> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The payload list as parsed; test getCode() for 0 before using it.
     */
    public List<T> getData() {
        return data;
    }
}
