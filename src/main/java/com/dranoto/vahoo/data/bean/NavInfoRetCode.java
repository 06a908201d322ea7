/*
 * Wraps a NavInfo payload with an integer return code; nothing here checks the code or requires
 * Data to be non-null.
 */
package com.dranoto.vahoo.data.bean;

import com.dranoto.vahoo.data.model.NavInfo;

public class NavInfoRetCode {
    private NavInfo Data;
    private int RetCode;

    public NavInfo getData() {
        return Data;
    }

    public int getRetCode() {
        return RetCode;
    }

    public void setData(NavInfo data) {
        Data = data;
    }

    public void setRetCode(int retCode) {
        RetCode = retCode;
    }
}
