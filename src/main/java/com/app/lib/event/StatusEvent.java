/*
 * Status notice with a code, payload and source code; BaseApplication posts one for 110007
 * carrying the login flag, and BoilerplateFragment logs fromCode on receipt.
 */
package com.app.lib.event;

public class StatusEvent {
    public int code;
    public Object payload;
    public int fromCode;

    public StatusEvent(int code) {
        this.code = code;
    }

    public StatusEvent(int code, Object payload) {
        this.code = code;
        this.payload = payload;
    }
}
